/*
 * Prepares a ShopRewardReceiptBottomSheetDialog by filling its view model factory from the app
 * component and giving it a fresh ShopRewardReceiptInjectable;
 * ShopRewardReceiptSubcomponentFactory creates one injector per dialog.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptBottomSheetDialog;
import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptInjectable;

public final class ShopRewardReceiptMembersInjector implements AndroidInjector<ShopRewardReceiptBottomSheetDialog> {

    public final DaggerAppComponent component;

    public ShopRewardReceiptMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(ShopRewardReceiptBottomSheetDialog instance) {
        instance.viewModelFactory = component.viewModelFactory.get();
        // A new object on every call, so injecting the same dialog twice replaces its injectable
        // rather than reusing it.
        instance.injectable = new ShopRewardReceiptInjectable();
    }
}
