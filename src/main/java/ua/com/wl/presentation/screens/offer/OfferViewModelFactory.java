package ua.com.wl.presentation.screens.offer;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.InstanceFactory;

import data.repository.CartInteractor;
import data.repository.ConsumerInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * The providers OrderingViewModelFactory reads for OfferFragmentVM (switchingId 2). As in
 * OfferViewModelFactory_Factory, each parameter goes to the field written beside it.
 */
public final class OfferViewModelFactory {
    public final Provider<Application> applicationProvider;
    public final Provider<BusinessDataStore> businessDataStoreProvider;
    public final Provider<Analytics> cartProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<NetworkStatusTracker> networkStatusTrackerProvider;
    public final Provider<CartInteractor> offerDetailsProvider;
    public final Provider<ConsumerInteractor> offerRepositoryProvider;
    public final Provider<ShopsInteractor> offerStatusProvider;
    public final Provider<OfferRepository> shopProvider;

    public OfferViewModelFactory(InstanceFactory provider, Provider<CartInteractor> provider2, Provider<ShopsInteractor> provider3, Provider<OfferRepository> provider4, Provider<ConsumerInteractor> provider5, Provider<BusinessDataStore> provider6, Provider<Analytics> provider7, Provider<Configurator> provider8, Provider<NetworkStatusTracker> provider9) {
        this.applicationProvider = provider;
        this.offerDetailsProvider = provider2;
        this.offerStatusProvider = provider3;
        this.shopProvider = provider4;
        this.offerRepositoryProvider = provider5;
        this.businessDataStoreProvider = provider6;
        this.cartProvider = provider7;
        this.configuratorProvider = provider8;
        this.networkStatusTrackerProvider = provider9;
    }
}
