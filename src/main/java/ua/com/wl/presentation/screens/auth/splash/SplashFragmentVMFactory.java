/*
 * Builds a SplashFragmentVM from seven injected providers. Each call to get() pulls one value from
 * every provider in field order and passes them to the view model constructor in that same order,
 * so a new view model is created per call. Whether the provided dependencies are shared depends on
 * the providers themselves. The constructor only stores the providers, and nothing is resolved
 * until get() runs.
 */
package ua.com.wl.presentation.screens.auth.splash;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.ConsumerInteractor;
import data.repository.ShopsInteractor;
import data.repository.AuthRepository;

import javax.inject.Provider;
import preferences.AppPreferences;

import ua.com.wl.dlp.data.store.AuthDataStore;
import ua.com.wl.utils.NetworkStatusTracker;

public final class SplashFragmentVMFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final Provider<AppPreferences> settingsProvider;
    public final Provider<AuthDataStore> authDataStoreProvider;
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<ShopsInteractor> userRepositoryProvider;
    public final Provider<ConsumerInteractor> sessionProvider;
    public final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

    /**
     * Returns Object to satisfy the raw Factory interface, but the result is always a
     * SplashFragmentVM.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AppPreferences settings = this.settingsProvider.get();
        AuthDataStore authDataStore = this.authDataStoreProvider.get();
        AuthRepository authRepository = this.authRepositoryProvider.get();
        ShopsInteractor userRepository = this.userRepositoryProvider.get();
        ConsumerInteractor session = this.sessionProvider.get();
        NetworkStatusTracker networkStatusTracker = this.networkStatusTrackerProvider.get();
        // Argument order matters here: the providers named userRepositoryProvider and
        // sessionProvider supply the ShopsInteractor and the ConsumerInteractor, which fill the
        // fifth and sixth constructor slots.
        return new SplashFragmentVM(application, settings, authDataStore, authRepository, userRepository, session, networkStatusTracker);
    }

    public SplashFragmentVMFactory(Provider<Application> applicationProvider, Provider<AppPreferences> settingsProvider, Provider<AuthDataStore> authDataStoreProvider, Provider<AuthRepository> authRepositoryProvider, Provider<ShopsInteractor> userRepositoryProvider, Provider<ConsumerInteractor> sessionProvider, Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
        super();
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.authDataStoreProvider = authDataStoreProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    }
}
