/*
 * Injects the happy-hours bottom sheet in two steps. It first sets viewModelFactory from the
 * component's viewModelFactory provider. It then builds a new ShopHappyHoursDelegate around the
 * configurator from configuratorProvider. The delegate is constructed here rather than provided,
 * so each inject call gives the dialog its own delegate. A null dialog throws NullPointerException
 * before either assignment.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialog;
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursDelegate;

public final class HappyHoursMembersInjector implements AndroidInjector<ShopHappyHoursBottomSheetDialog> {
    public final DaggerAppComponent component;

    public HappyHoursMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ShopHappyHoursBottomSheetDialog instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactory.get();
            instance.delegate = new ShopHappyHoursDelegate(this.component.configuratorProvider.get());
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
