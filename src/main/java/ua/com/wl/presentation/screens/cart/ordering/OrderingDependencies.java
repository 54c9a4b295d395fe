/*
 * Carries the seven providers needed to build an OrderingFragmentVM. OrderingViewModelFactory
 * casts its dependencies object to this type when switchingId is 0 and calls each provider once.
 * The fields are typed but the constructor takes raw providers, so a provider of the wrong type is
 * accepted here and fails only when its value is assigned to a typed variable.
 */
package ua.com.wl.presentation.screens.cart.ordering;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.InstanceFactory;

import data.repository.CartInteractor;
import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;

public final class OrderingDependencies {
    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<CartInteractor> repositoryProvider;
    public final Provider<ShopsInteractor> userRepositoryProvider;
    public final Provider<PreOrderRepository> deliveryProvider;
    public final Provider<BusinessDataStore> storeProvider;
    /**
     * The provider named couponProvider supplies the Analytics instance.
     */
    public final Provider<Analytics> couponProvider;

    public OrderingDependencies(InstanceFactory applicationProvider, Provider configuratorProvider, Provider repositoryProvider, Provider userRepositoryProvider, Provider deliveryProvider, Provider storeProvider, Provider couponProvider) {
        super();
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.deliveryProvider = deliveryProvider;
        this.storeProvider = storeProvider;
        this.couponProvider = couponProvider;
    }
}
