/*
 * Prepares a ShopRewardRegularBottomSheetDialog by filling its view model factory from the app
 * component and giving it a fresh ShopRewardRegularInjectable;
 * ShopRewardRegularSubcomponentFactory creates one injector per dialog.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularBottomSheetDialog;
import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularInjectable;

public final class ShopRewardRegularMembersInjector implements AndroidInjector<ShopRewardRegularBottomSheetDialog> {

    public final DaggerAppComponent component;

    public ShopRewardRegularMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(ShopRewardRegularBottomSheetDialog instance) {
        instance.viewModelFactory = component.viewModelFactory.get();
        // A new object on every call, so injecting the same dialog twice replaces its injectable
        // rather than reusing it.
        instance.injectable = new ShopRewardRegularInjectable();
    }
}
