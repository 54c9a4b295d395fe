/*
 * Stores the five providers an offer search view model factory needs, one per public field,
 * assigned in constructor order; it builds nothing itself. Field names do not track the types:
 * networkStatusTrackerProvider holds the OfferRepository provider and cacheProvider the Analytics
 * one, so follow the assignments.
 */
package ua.com.wl.presentation.screens.offers.search;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import data.repository.CartInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

public final class SearchOffersViewModelFactory_Factory {
    public final Provider<Application> applicationProvider;
    public final Provider<Analytics> cacheProvider;
    public final Provider<OfferRepository> networkStatusTrackerProvider;
    public final Provider<CartInteractor> offersProvider;
    public final Provider<ShopsInteractor> shopProvider;

    public SearchOffersViewModelFactory_Factory(InstanceFactory provider, Provider<OfferRepository> provider2, Provider<CartInteractor> provider3, Provider<ShopsInteractor> provider4, Provider<Analytics> provider5) {
        this.applicationProvider = provider;
        this.networkStatusTrackerProvider = provider2;
        this.offersProvider = provider3;
        this.shopProvider = provider4;
        this.cacheProvider = provider5;
    }
}
