/*
 * Builds a new OrderingInjectorFactory on every get() from the activity subcomponent's app
 * component and self injector; no instance is kept between calls.
 */
package app.di;

import javax.inject.Provider;

public final class OrderingInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrderingInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrderingInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
