package ua.com.wl.presentation.screens.chain;

import android.app.Application;

import data.repository.ShopsInteractor;

import javax.inject.Provider;

/**
 * Providers for the view models built from the application and the shops interactor alone: the
 * chain screen (LoyaltyCardViewModelInitializer kind 1) and the cities filter
 * (CitiesFilterViewModelFactory kind 0).
 */
public final class ChainDependencies {

    public final Provider<Application> applicationProvider;

    public final Provider<ShopsInteractor> shopsInteractorProvider;

    public ChainDependencies(Provider<Application> applicationProvider, Provider<ShopsInteractor> shopsInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
    }
}
