/*
 * Fills a ShopInfoInjectable's viewModelFactory field from the app component's viewModelFactory
 * provider each time inject is called.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoInjectable;

public final class ShopInfoMembersInjector implements AndroidInjector<ShopInfoInjectable> {

    public final DaggerAppComponent component;

    public ShopInfoMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(ShopInfoInjectable instance) {
        // A new get() on each injection; whether objects share the result depends on that
        // provider.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
