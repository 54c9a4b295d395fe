/*
 * Supplies a CouponBarcodeSubcomponentFactory tied to the main activity's component whenever the
 * provider is asked.
 */
package app.di;

import javax.inject.Provider;

public final class CouponBarcodeInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public CouponBarcodeInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // A new factory per call, built from the activity component's appComponent and
        // selfInjector; nothing is cached here.
        return new CouponBarcodeSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
