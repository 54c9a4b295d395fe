/*
 * Holds the nine providers for the sign-up view model and creates nothing itself.
 * SignInViewModelInitializer, with switchId 1, reads every field and passes the values to
 * SignUpFragmentVM after the bundle.
 */
package ua.com.wl.presentation.screens.auth.sign_up;

import android.app.Application;

import analytics.Analytics;

import config.AppBuildConfig;

import data.repository.AuthRepository;
import data.repository.ConsumerInteractor;
import data.repository.ShopsInteractor;

import javax.inject.Provider;


import ua.com.wl.data.properties.Configurator;
import ua.com.wl.utils.InputValidator;
import ua.com.wl.utils.NetworkStatusTracker;


public final class SignUpFragmentVMFactory {

    public final Provider<Application> applicationProvider;

    public final Provider<Configurator> configuratorProvider;

    public final Provider<ConsumerInteractor> userProvider;

    public final Provider<AuthRepository> authProvider;

    public final Provider<ShopsInteractor> loginProvider;

    public final Provider<InputValidator> propertiesProvider;

    /**
     * Yields Analytics, and countryProvider yields AppBuildConfig; the names do not give the
     * types, so check the generic parameter when wiring.
     */
    public final Provider<Analytics> propsProvider;

    public final Provider<AppBuildConfig> countryProvider;

    public final Provider<NetworkStatusTracker> trackerProvider;

    /**
     * Stores each argument unchanged. The parameter order matches the order in which
     * SignUpFragmentVM receives the values. A null provider is accepted here and fails only when
     * get() is called on it.
     */
    public SignUpFragmentVMFactory(
            Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<ConsumerInteractor> userProvider,
            Provider<AuthRepository> authProvider,
            Provider<ShopsInteractor> loginProvider,
            Provider<InputValidator> propertiesProvider,
            Provider<Analytics> propsProvider,
            Provider<AppBuildConfig> countryProvider,
            Provider<NetworkStatusTracker> trackerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.userProvider = userProvider;
        this.authProvider = authProvider;
        this.loginProvider = loginProvider;
        this.propertiesProvider = propertiesProvider;
        this.propsProvider = propsProvider;
        this.countryProvider = countryProvider;
        this.trackerProvider = trackerProvider;
    }
}
