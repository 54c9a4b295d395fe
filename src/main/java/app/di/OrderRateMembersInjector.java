/*
 * Sets OrderRateFragment's viewModelFactory from the component's viewModelFactory provider,
 * calling get() on every inject. A null fragment throws NullPointerException and nothing is
 * assigned.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment;

public final class OrderRateMembersInjector implements AndroidInjector<OrderRateFragment> {
    public final DaggerAppComponent component;

    public OrderRateMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(OrderRateFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
