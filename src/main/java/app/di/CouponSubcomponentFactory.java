/*
 * Creates the coupon fragment injector from the app component each time create is called.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupon.CouponFragment;

public final class CouponSubcomponentFactory implements AndroidInjector.Factory<CouponFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent argument is dropped, and the fragment passed to create is not
     * used either.
     */
    public CouponSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CouponFragment> create(CouponFragment couponFragment) {
        return new CouponFragmentInjector(appComponent);
    }
}
