/*
 * Injects a CartFragment from the app component's providers. Each inject call asks the providers
 * again, so whether the fragment gets shared or fresh objects depends on how those providers are
 * scoped. A null fragment throws before any field is set.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.cart.CartFragment;

public final class CartMembersInjector implements AndroidInjector<CartFragment> {
    public final DaggerAppComponent component;

    public CartMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    /**
     * Sets viewModelFactory and analytics.
     */
    @Override
    public final void inject(CartFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            instance.analytics = this.component.analyticsProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
