/*
 * Creates a new ShopInfoMembersInjector over the app component for each non-null
 * ShopInfoInjectable, one injector per call. A null instance throws
 * NullPointerException("instance") instead of producing an injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoInjectable;

public final class ShopInfoInjectorFactory implements AndroidInjector.Factory<ShopInfoInjectable> {
    public final DaggerAppComponent component;

    public ShopInfoInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ShopInfoInjectable> create(ShopInfoInjectable instance) {
        if (instance != null) {
            return new ShopInfoMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
