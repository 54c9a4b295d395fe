/*
 * Each create call builds a new CartMembersInjector from the app component alone, one per non-null
 * CartFragment. A null fragment throws NullPointerException("instance") instead of returning an
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.cart.CartFragment;

public final class CartInjectorFactory implements AndroidInjector.Factory<CartFragment> {
    public final DaggerAppComponent component;

    public CartInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<CartFragment> create(CartFragment instance) {
        if (instance != null) {
            return new CartMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
