/*
 * Provides a new ChainsFragmentSubcomponentFactory on each get() call, built from the
 * MainActivitySubcomponent it holds.
 */
package app.di;

import javax.inject.Provider;

public final class ChainsInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ChainsInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Repeated calls give distinct factories sharing the same appComponent and selfInjector.
        return new ChainsFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
