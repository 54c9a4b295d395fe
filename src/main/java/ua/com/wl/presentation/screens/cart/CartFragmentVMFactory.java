/*
 * Builds a CartFragmentVM from four typed providers. Each get() call pulls one value from each
 * provider and passes the application, configurator, cart interactor and shops interactor in that
 * order. The generic types let the compiler check the wiring, so no casts are needed.
 */
package ua.com.wl.presentation.screens.cart;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.CartInteractor;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;

public final class CartFragmentVMFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<CartInteractor> repositoryProvider;
    public final Provider<ShopsInteractor> userRepositoryProvider;

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        Configurator configurator = this.configuratorProvider.get();
        CartInteractor cartInteractor = this.repositoryProvider.get();
        ShopsInteractor shopsInteractor = this.userRepositoryProvider.get();
        // The provider named userRepositoryProvider supplies the ShopsInteractor used as the last
        // constructor argument.
        return new CartFragmentVM(application, configurator, cartInteractor, shopsInteractor);
    }

    /**
     * The providers are stored as given and are not resolved until get().
     */
    public CartFragmentVMFactory(Provider<Application> applicationProvider, Provider<Configurator> configuratorProvider, Provider<CartInteractor> repositoryProvider, Provider<ShopsInteractor> userRepositoryProvider) {
        super();
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }
}
