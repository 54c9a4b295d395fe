/*
 * Injects a coupon barcode dialog with only a configurator, read from the app component's provider
 * when inject runs.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupon.barcode.CouponBarcodeDialog;

public final class CouponBarcodeDialogInjector implements AndroidInjector<CouponBarcodeDialog> {
    public final DaggerAppComponent appComponent;

    public CouponBarcodeDialogInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(CouponBarcodeDialog couponBarcodeDialog) {
        // The dialog receives no view-model factory, unlike the coupon fragment injector.
        couponBarcodeDialog.configurator = appComponent.configuratorProvider.get();
    }
}
