/*
 * Builds one of two view models from six injected providers, and providerId chooses which. The six
 * fields feed both constructors by position, so what each provider must return depends on
 * providerId. For 0, in field order, they are Application, Configurator, AuthRepository,
 * ShopsInteractor, NetworkStatusTracker and InputValidator. For any other value they are
 * Application, AuthRepository, ConsumerInteractor, BusinessDataStore, Configurator and
 * NetworkStatusTracker.
 */
package ua.com.wl.presentation.screens.auth.authentication;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.AuthRepository;
import data.repository.ConsumerInteractor;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.utils.InputValidator;
import ua.com.wl.utils.NetworkStatusTracker;

public final class AuthenticationFragmentVMFactory implements Factory {

    public final Provider applicationProvider;

    public final Provider configuratorProvider;

    public final Provider repositoryProvider;

    public final Provider dataStoreProvider;

    public final Provider trackerProvider;

    public final Provider propertiesProvider;

    /**
     * Read only in get(); 0 selects AuthenticationFragmentVM and every other value, negative ones
     * included, selects OtherFragmentVM.
     */
    public final int providerId;

    public AuthenticationFragmentVMFactory(
            Provider applicationProvider,
            Provider configuratorProvider,
            Provider repositoryProvider,
            Provider dataStoreProvider,
            Provider trackerProvider,
            Provider propertiesProvider,
            int providerId
    ) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.trackerProvider = trackerProvider;
        this.propertiesProvider = propertiesProvider;
        this.providerId = providerId;
    }

    /**
     * Each call asks every provider for a value and returns a new view model. A provider whose
     * value does not match the cast for the chosen branch throws ClassCastException here, not when
     * this factory is constructed.
     */
    @Override
    public Object get() {

        final int providerId = this.providerId;
        final Provider propertiesProvider = this.propertiesProvider;
        final Provider trackerProvider = this.trackerProvider;
        final Provider dataStoreProvider = this.dataStoreProvider;
        final Provider repositoryProvider = this.repositoryProvider;
        final Provider configuratorProvider = this.configuratorProvider;
        final Provider applicationProvider = this.applicationProvider;

        switch (providerId) {
            case 0:

                // Example: with providerId 0, the value from dataStoreProvider is cast to
                // ShopsInteractor and the value from propertiesProvider to InputValidator, so the
                // field names do not tell what each provider holds.
                return new AuthenticationFragmentVM(
                        (Application) applicationProvider.get(),
                        (Configurator) configuratorProvider.get(),
                        (AuthRepository) repositoryProvider.get(),
                        (ShopsInteractor) dataStoreProvider.get(),
                        (NetworkStatusTracker) trackerProvider.get(),
                        (InputValidator) propertiesProvider.get()
                );

            default:

                // Same providers in a different role: configuratorProvider must now yield
                // AuthRepository and trackerProvider a Configurator.
                return new OtherFragmentVM(
                        (Application) applicationProvider.get(),
                        (AuthRepository) configuratorProvider.get(),
                        (ConsumerInteractor) repositoryProvider.get(),
                        (BusinessDataStore) dataStoreProvider.get(),
                        (Configurator) trackerProvider.get(),
                        (NetworkStatusTracker) propertiesProvider.get()
                );
        }
    }
}
