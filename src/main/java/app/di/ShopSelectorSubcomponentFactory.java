/*
 * Creates the shop-selector fragment injector from the app component on every create call.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment;

public final class ShopSelectorSubcomponentFactory implements AndroidInjector.Factory<ShopSelectorFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent argument is not stored, and the fragment passed to create is
     * not used.
     */
    public ShopSelectorSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ShopSelectorFragment> create(ShopSelectorFragment shopSelectorFragment) {
        return new ShopSelectorFragmentInjector(appComponent);
    }
}
