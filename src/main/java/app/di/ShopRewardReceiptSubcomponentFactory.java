/*
 * Builds a fresh ShopRewardReceiptMembersInjector for each ShopRewardReceiptBottomSheetDialog.
 * Only the app component is kept; the activity subcomponent passed in is not stored, so everything
 * the injector fills comes from the app component or is newly created.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptBottomSheetDialog;

public final class ShopRewardReceiptSubcomponentFactory implements AndroidInjector.Factory<ShopRewardReceiptBottomSheetDialog> {

    public final DaggerAppComponent appComponent;

    public ShopRewardReceiptSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ShopRewardReceiptBottomSheetDialog> create(
            ShopRewardReceiptBottomSheetDialog instance) {
        // Calling a method on the dialog makes a null argument throw NullPointerException before
        // an injector is built.
        instance.getClass();
        return new ShopRewardReceiptMembersInjector(appComponent);
    }
}
