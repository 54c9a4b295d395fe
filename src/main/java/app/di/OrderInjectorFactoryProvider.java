/*
 * Builds a new OrderFragmentSubcomponentFactory on every get() from the activity subcomponent's
 * app component and self injector; no instance is kept between calls.
 */
package app.di;

import javax.inject.Provider;

public final class OrderInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrderInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrderFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
