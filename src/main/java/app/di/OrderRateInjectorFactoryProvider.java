/*
 * Builds a new OrderRateFragmentSubcomponentFactory on every get() from the activity
 * subcomponent's app component and self injector; no instance is kept between calls.
 */
package app.di;

import javax.inject.Provider;

public final class OrderRateInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrderRateInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrderRateFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
