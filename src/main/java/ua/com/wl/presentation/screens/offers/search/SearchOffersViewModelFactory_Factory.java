package ua.com.wl.presentation.screens.offers.search;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.d;

import fb.a_2;

import data.repository.CartInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

public final class SearchOffersViewModelFactory_Factory {
    public final a_2<Application> applicationProvider;
    public final a_2<Analytics> cacheProvider;
    public final a_2<OfferRepository> networkStatusTrackerProvider;
    public final a_2<CartInteractor> offersProvider;
    public final a_2<ShopsInteractor> shopProvider;

    /**
     * Each parameter goes to the field beside it. For example, the second (OfferRepository) is
     * stored in networkStatusTrackerProvider, and the fifth (Analytics) in cacheProvider.
     */
    public SearchOffersViewModelFactory_Factory(d provider, a_2<OfferRepository> provider2, a_2<CartInteractor> provider3, a_2<ShopsInteractor> provider4, a_2<Analytics> provider5) {
        this.applicationProvider = provider;
        this.networkStatusTrackerProvider = provider2;
        this.offersProvider = provider3;
        this.shopProvider = provider4;
        this.cacheProvider = provider5;
    }
}
