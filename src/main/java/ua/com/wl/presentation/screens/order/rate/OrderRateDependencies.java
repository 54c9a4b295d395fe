/*
 * Holds the four providers the order-rating view model is built from, one per constructor argument
 * after the bundle, each stored unchanged in a public final field.
 */
package ua.com.wl.presentation.screens.order.rate;

import android.app.Application;

import data.repository.PreOrderRepository;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * Providers for {@link OrderRateFragmentVM}, read by CitiesFilterViewModelFactory for any kind
 * other than 0.
 */
public final class OrderRateDependencies {

    public final Provider<Application> applicationProvider;

    /**
     * Supplies the repository that both reads the order and sends its rating.
     */
    public final Provider<PreOrderRepository> ordersInteractorProvider;

    public final Provider<Configurator> configuratorProvider;

    public final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

    /**
     * Only stores the providers. None is asked for its value here, so each object is produced when
     * a reader calls get().
     */
    public OrderRateDependencies(
            Provider<Application> applicationProvider,
            Provider<PreOrderRepository> ordersInteractorProvider,
            Provider<Configurator> configuratorProvider,
            Provider<NetworkStatusTracker> networkStatusTrackerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.ordersInteractorProvider = ordersInteractorProvider;
        this.configuratorProvider = configuratorProvider;
        this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    }
}
