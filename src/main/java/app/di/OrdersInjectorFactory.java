/*
 * Builds a fresh OrdersMembersInjector from the app component for each non-null OrdersFragment. A
 * null fragment makes create throw NullPointerException with the message "instance".
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment;

public final class OrdersInjectorFactory implements AndroidInjector.Factory<OrdersFragment> {
    public final DaggerAppComponent component;

    public OrdersInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<OrdersFragment> create(OrdersFragment instance) {
        if (instance != null) {
            return new OrdersMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
