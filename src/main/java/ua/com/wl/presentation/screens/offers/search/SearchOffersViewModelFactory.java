/*
 * Bundles five providers for building the search offers view model and keeps them unchanged in
 * public fields.
 */
package ua.com.wl.presentation.screens.offers.search;

import android.app.Application;

import analytics.Analytics;

import dagger.internal.InstanceFactory;

import data.repository.CartInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

/**
 * The providers SignInViewModelInitializer reads for SearchOffersFragmentVM (switchId 2). Go by
 * the generic types: shopProvider yields the CartInteractor.
 */
public final class SearchOffersViewModelFactory {
    public final Provider<Application> applicationProvider;
    public final Provider<OfferRepository> offersProvider;
    public final Provider<CartInteractor> shopProvider;
    public final Provider<ShopsInteractor> shopsInteractorProvider;
    public final Provider<Analytics> analyticsProvider;

    /**
     * The first argument is a Dagger InstanceFactory and fills applicationProvider. The other four
     * fill the fields in the order offers, cart, shops, analytics. No provider is asked for its
     * value here, so each object is produced only when a reader calls get().
     */
    public SearchOffersViewModelFactory(InstanceFactory provider, Provider<OfferRepository> provider2, Provider<CartInteractor> provider3, Provider<ShopsInteractor> provider4, Provider<Analytics> provider5) {
        this.applicationProvider = provider;
        this.offersProvider = provider2;
        this.shopProvider = provider3;
        this.shopsInteractorProvider = provider4;
        this.analyticsProvider = provider5;
    }
}
