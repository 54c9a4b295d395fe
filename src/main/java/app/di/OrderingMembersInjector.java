/*
 * Injects an OrderingFragment with two values from the app component, each fetched from its
 * provider at inject time. The configurator comes from configuratorProvider and the
 * viewModelFactory from the viewModelFactory provider. A null fragment throws before either
 * assignment.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment;

public final class OrderingMembersInjector implements AndroidInjector<OrderingFragment> {
    public final DaggerAppComponent component;

    public OrderingMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(OrderingFragment instance) {
        if (instance != null) {
            instance.configurator = this.component.configuratorProvider.get();
            instance.viewModelFactory = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
