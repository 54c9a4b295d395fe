/*
 * For every non-null ShopFragment, returns a fresh ShopMembersInjector built from the app
 * component. A null fragment throws NullPointerException with the message "instance".
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop.ShopFragment;

public final class ShopInjectorFactory implements AndroidInjector.Factory<ShopFragment> {
    public final DaggerAppComponent component;

    public ShopInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ShopFragment> create(ShopFragment instance) {
        if (instance != null) {
            return new ShopMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
