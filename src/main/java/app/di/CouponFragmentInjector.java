/*
 * Injects a coupon fragment with view-model factories and a configurator, both read from
 * app-component providers at injection time.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupon.CouponFragment;

public final class CouponFragmentInjector implements AndroidInjector<CouponFragment> {

    public final DaggerAppComponent appComponent;

    public CouponFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(CouponFragment instance) {
        // Like the city-selector and sign-in injectors, this fills viewModelFactories from the
        // viewModelFactory provider.
        instance.viewModelFactories = appComponent.viewModelFactory.get();
        instance.configurator = appComponent.configuratorProvider.get();
    }
}
