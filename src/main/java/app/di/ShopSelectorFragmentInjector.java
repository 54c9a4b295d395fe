/*
 * Injects the shop-selector fragment with a view-model factory and an appPreferences value from
 * workManagerProvider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment;

public final class ShopSelectorFragmentInjector implements AndroidInjector<ShopSelectorFragment> {

    public final DaggerAppComponent appComponent;

    public ShopSelectorFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(ShopSelectorFragment instance) {
        instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // ShopsFragmentInjector and ConsumerReceiverInjector fill their appPreferences fields from
        // the same provider.
        instance.appPreferences = appComponent.workManagerProvider.get();
    }
}
