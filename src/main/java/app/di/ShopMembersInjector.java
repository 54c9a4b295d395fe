/*
 * Sets ShopFragment's viewModelFactories from the component's viewModelFactory provider, resolving
 * it anew on each inject. A null fragment throws NullPointerException before assignment.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.shop.ShopFragment;

public final class ShopMembersInjector implements AndroidInjector<ShopFragment> {
    public final DaggerAppComponent component;

    public ShopMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ShopFragment instance) {
        if (instance != null) {
            instance.viewModelFactories = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
