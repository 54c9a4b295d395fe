/*
 * Produces a CouponBarcodeDialogInjector for a barcode dialog and passes along only the app
 * component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupon.barcode.CouponBarcodeDialog;

public final class CouponBarcodeSubcomponentFactory implements AndroidInjector.Factory<CouponBarcodeDialog> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent parameter is not stored, so the injector depends on the app
     * component alone.
     */
    public CouponBarcodeSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CouponBarcodeDialog> create(CouponBarcodeDialog couponBarcodeDialog) {
        return new CouponBarcodeDialogInjector(appComponent);
    }
}
