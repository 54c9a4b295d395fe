package ua.com.wl.presentation.screens.offer;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.d;

import fb.a_2;

import data.repository.CartInteractor;
import data.repository.ConsumerInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * Holds the nine providers for building the offer view model factory. It only stores them.
 */
public final class OfferViewModelFactory_Factory {
    public final a_2<Application> applicationProvider;
    public final a_2<BusinessDataStore> businessDataStoreProvider;
    public final a_2<Analytics> cartProvider;
    public final a_2<Configurator> configuratorProvider;
    public final a_2<NetworkStatusTracker> networkStatusTrackerProvider;
    public final a_2<CartInteractor> offerDetailsProvider;
    public final a_2<ConsumerInteractor> offerRepositoryProvider;
    public final a_2<ShopsInteractor> offerStatusProvider;
    public final a_2<OfferRepository> shopProvider;

    /**
     * Each parameter goes to the field written beside it, not the one its position might suggest.
     * For example, the seventh (Analytics) is stored in cartProvider, and the fifth
     * (ConsumerInteractor) in offerRepositoryProvider.
     */
    public OfferViewModelFactory_Factory(d provider, a_2<CartInteractor> provider2, a_2<ShopsInteractor> provider3, a_2<OfferRepository> provider4, a_2<ConsumerInteractor> provider5, a_2<BusinessDataStore> provider6, a_2<Analytics> provider7, a_2<Configurator> provider8, a_2<NetworkStatusTracker> provider9) {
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
