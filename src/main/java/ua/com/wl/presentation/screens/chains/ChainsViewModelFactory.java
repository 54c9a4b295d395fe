/*
 * Serves as a Dagger factory whose get builds one of two view models from three javax.inject
 * providers, picking the branch by an int type set at construction. The same provider fields serve
 * both branches, so what each one must yield depends on type.
 */
package ua.com.wl.presentation.screens.chains;

import android.app.Application;

import javax.inject.Provider;

import data.repository.AuthRepository;
import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragmentVM;

public final class ChainsViewModelFactory implements dagger.internal.Factory {
    public final int type;
    public final Provider applicationProvider;
    public final Provider configuratorProvider;
    public final Provider repositoryProvider;

    // Builds the view model selected by type from the stored providers.
    @Override
    public final Object get() {
        int type = this.type;
        Provider repositoryProvider = this.repositoryProvider;
        Provider configuratorProvider = this.configuratorProvider;
        Provider applicationProvider = this.applicationProvider;
        switch (type) {
            // Type 0 expects the application, a Configurator and a ShopsInteractor from the three
            // providers in field order.
            case 0:
                {
                    Application application = (Application) applicationProvider.get();
                    Configurator configurator = (Configurator) configuratorProvider.get();
                    ShopsInteractor shopsInteractor = (ShopsInteractor) repositoryProvider.get();
                    return new ChainsFragmentVM(application, configurator, shopsInteractor);
                }
            // Any other type reads the same slots as an Application, a PreOrderRepository and an
            // AuthRepository, so configuratorProvider and repositoryProvider must yield these
            // despite their names; a mismatch throws ClassCastException at the cast.
            default:
                {
                    Application application = (Application) applicationProvider.get();
                    PreOrderRepository preOrderRepository = (PreOrderRepository) configuratorProvider.get();
                    AuthRepository authRepository = (AuthRepository) repositoryProvider.get();
                    return new OrdersFragmentVM(application, preOrderRepository, authRepository);
                }
        }
    }

    public ChainsViewModelFactory(Provider applicationProvider, Provider configuratorProvider, Provider repositoryProvider, int type) {
        this.type = type;
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
