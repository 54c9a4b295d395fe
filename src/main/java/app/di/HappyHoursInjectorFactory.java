/*
 * Returns a new HappyHoursMembersInjector over the app component for each non-null
 * ShopHappyHoursBottomSheetDialog. Because it works with a dialog type, bottom-sheet dialogs can
 * be injected the same way as fragments. Null throws NullPointerException("instance").
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialog;

public final class HappyHoursInjectorFactory implements AndroidInjector.Factory<ShopHappyHoursBottomSheetDialog> {
    public final DaggerAppComponent component;

    public HappyHoursInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ShopHappyHoursBottomSheetDialog> create(ShopHappyHoursBottomSheetDialog instance) {
        if (instance != null) {
            return new HappyHoursMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
