/*
 * Holds five providers, one for each service RubricOffersFragmentVM is built from, and exposes
 * them through public fields.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric;

import javax.inject.Provider;

/**
 * Providers for {@link RubricOffersFragmentVM}, read by ChainInfoViewModelFactory for any kind
 * other than 0.
 */
public final class RubricOffersDependencies {

    public final Provider application;

    public final Provider offerRepository;

    public final Provider cartInteractor;

    public final Provider shopsInteractor;

    public final Provider businessDataStore;

    /**
     * Each argument goes into the field of the same name. The providers are untyped, so each field
     * yields whatever its provider was built with.
     */
    public RubricOffersDependencies(Provider application, Provider offerRepository, Provider cartInteractor, Provider shopsInteractor, Provider businessDataStore) {
        this.application = application;
        this.offerRepository = offerRepository;
        this.cartInteractor = cartInteractor;
        this.shopsInteractor = shopsInteractor;
        this.businessDataStore = businessDataStore;
    }
}
