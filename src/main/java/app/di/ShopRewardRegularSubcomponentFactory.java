/*
 * Builds a fresh ShopRewardRegularMembersInjector for each ShopRewardRegularBottomSheetDialog.
 * Only the app component is kept; the activity subcomponent passed in is not stored, so everything
 * the injector fills comes from the app component or is newly created.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularBottomSheetDialog;

public final class ShopRewardRegularSubcomponentFactory implements AndroidInjector.Factory<ShopRewardRegularBottomSheetDialog> {

    public final DaggerAppComponent appComponent;

    public ShopRewardRegularSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ShopRewardRegularBottomSheetDialog> create(
            ShopRewardRegularBottomSheetDialog instance) {
        // Calling a method on the dialog makes a null argument throw NullPointerException before
        // an injector is built.
        instance.getClass();
        return new ShopRewardRegularMembersInjector(appComponent);
    }
}
