/*
 * Hands out a CouponsFragmentInjector for the coupons list fragment, built from the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupons.CouponsFragment;

public final class CouponsSubcomponentFactory implements AndroidInjector.Factory<CouponsFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * Only the app component is kept; the main-activity subcomponent is accepted but not stored,
     * and create ignores its fragment argument.
     */
    public CouponsSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CouponsFragment> create(CouponsFragment couponsFragment) {
        return new CouponsFragmentInjector(appComponent);
    }
}
