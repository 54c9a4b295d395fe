/*
 * Returns a new OrderingMembersInjector over the app component for each non-null OrderingFragment.
 * A null fragment throws NullPointerException("instance"), so callers never receive an injector
 * for null.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment;

public final class OrderingInjectorFactory implements AndroidInjector.Factory<OrderingFragment> {
    public final DaggerAppComponent component;

    public OrderingInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<OrderingFragment> create(OrderingFragment instance) {
        if (instance != null) {
            return new OrderingMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
