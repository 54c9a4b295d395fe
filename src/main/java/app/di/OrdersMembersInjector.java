/*
 * Gives an OrdersFragment a viewModelFactory from viewModelFactoryProvider. It also gives the
 * fragment a new OrdersAdapter built around the configurator from configuratorProvider. Because
 * the adapter is constructed here rather than provided, each inject call gives the fragment a
 * separate adapter. A null fragment throws before either field is set.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.purchases.orders.OrdersAdapter;
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment;

public final class OrdersMembersInjector implements AndroidInjector<OrdersFragment> {
    public final DaggerAppComponent component;

    public OrdersMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(OrdersFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            instance.adapter = new OrdersAdapter(this.component.configuratorProvider.get());
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
