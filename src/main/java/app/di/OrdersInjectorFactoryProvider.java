/*
 * Builds a new OrdersInjectorFactory on every get() from the activity subcomponent's app component
 * and self injector; no instance is kept between calls.
 */
package app.di;

import javax.inject.Provider;

public final class OrdersInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrdersInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrdersInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
