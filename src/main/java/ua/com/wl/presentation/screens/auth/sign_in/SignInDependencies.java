/*
 * Holds the eight providers a sign-in view model needs, each typed and final, so a factory can
 * read them when it builds one. Nothing here calls get(). SignInViewModelInitializer, with
 * switchId 0, reads every field and passes the values to SignInFragmentVM in declaration order.
 */
package ua.com.wl.presentation.screens.auth.sign_in;

import android.app.Application;

import analytics.Analytics;

import data.repository.AuthRepository;
import data.repository.ConsumerInteractor;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.utils.InputValidator;
import ua.com.wl.utils.NetworkStatusTracker;

public final class SignInDependencies {

    public final Provider<Application> applicationProvider;

    public final Provider<Configurator> configuratorProvider;

    /**
     * Provider names do not match their types: this one yields ShopsInteractor and offersProvider
     * yields Analytics, so wire by the generic type, not by the name.
     */
    public final Provider<ShopsInteractor> loginProvider;

    public final Provider<AuthRepository> authProvider;

    public final Provider<ConsumerInteractor> userProvider;

    public final Provider<InputValidator> propertiesProvider;

    public final Provider<Analytics> offersProvider;

    public final Provider<NetworkStatusTracker> trackerProvider;

    /**
     * Stores each argument as given, with no null checks.
     */
    public SignInDependencies(
            Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<ShopsInteractor> loginProvider,
            Provider<AuthRepository> authProvider,
            Provider<ConsumerInteractor> userProvider,
            Provider<InputValidator> propertiesProvider,
            Provider<Analytics> offersProvider,
            Provider<NetworkStatusTracker> trackerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.loginProvider = loginProvider;
        this.authProvider = authProvider;
        this.userProvider = userProvider;
        this.propertiesProvider = propertiesProvider;
        this.offersProvider = offersProvider;
        this.trackerProvider = trackerProvider;
    }
}
