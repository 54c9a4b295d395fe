/*
 * Holds the seven typed providers for the loyalty-card sign-up view model.
 * LoyaltyCardViewModelInitializer, with switchId 0, reads every field and passes the values to
 * SignUpByLoyaltyCardFragmentVM after the bundle, in declaration order.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card;

import android.app.Application;

import analytics.Analytics;

import config.AppBuildConfig;

import data.repository.AuthRepository;
import data.repository.ConsumerInteractor;

import javax.inject.Provider;


import ua.com.wl.data.properties.Configurator;
import ua.com.wl.utils.NetworkStatusTracker;

public final class LoyaltyCardDependencies {

    public final Provider<Application> applicationProvider;

    public final Provider<Configurator> configuratorProvider;

    public final Provider<ConsumerInteractor> userProvider;

    /**
     * Yields AuthRepository, while userProvider yields ConsumerInteractor and cardProvider
     * Analytics; rely on the declared types, not the names.
     */
    public final Provider<AuthRepository> loginProvider;

    public final Provider<Analytics> cardProvider;

    public final Provider<AppBuildConfig> countryProvider;

    public final Provider<NetworkStatusTracker> trackerProvider;

    /**
     * Keeps each provider as given and calls none of them, so a null provider fails only when the
     * view model is created.
     */
    public LoyaltyCardDependencies(
            Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<ConsumerInteractor> userProvider,
            Provider<AuthRepository> loginProvider,
            Provider<Analytics> cardProvider,
            Provider<AppBuildConfig> countryProvider,
            Provider<NetworkStatusTracker> trackerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.userProvider = userProvider;
        this.loginProvider = loginProvider;
        this.cardProvider = cardProvider;
        this.countryProvider = countryProvider;
        this.trackerProvider = trackerProvider;
    }
}
