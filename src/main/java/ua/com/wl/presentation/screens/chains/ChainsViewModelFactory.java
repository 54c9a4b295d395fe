package ua.com.wl.presentation.screens.chains;

import android.app.Application;

import fb.a_2;

import data.repository.AuthRepository;
import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragmentVM;

/**
 * type 0 builds ChainsFragmentVM, and any other value builds OrdersFragmentVM. Both branches reuse
 * the same three providers, so what each provider must supply depends on type.
 */
public final class ChainsViewModelFactory implements dagger.internal.c_2 {
    public final int type;
    public final a_2 applicationProvider;
    public final a_2 configuratorProvider;
    public final a_2 repositoryProvider;

    // Builds the view model selected by type from the stored providers.
    @Override
    public final Object get() {
        int type = this.type;
        a_2 repositoryProvider = this.repositoryProvider;
        a_2 configuratorProvider = this.configuratorProvider;
        a_2 applicationProvider = this.applicationProvider;
        switch (type) {
            case 0:
                {
                    Application application = (Application) applicationProvider.get();
                    Configurator configurator = (Configurator) configuratorProvider.get();
                    ShopsInteractor shopsInteractor = (ShopsInteractor) repositoryProvider.get();
                    return new ChainsFragmentVM(application, configurator, shopsInteractor);
                }
            default:
                {
                    Application application = (Application) applicationProvider.get();
                    // In this branch configuratorProvider must yield a PreOrderRepository and
                    // repositoryProvider an AuthRepository, or the cast throws ClassCastException.
                    PreOrderRepository preOrderRepository = (PreOrderRepository) configuratorProvider.get();
                    AuthRepository authRepository = (AuthRepository) repositoryProvider.get();
                    return new OrdersFragmentVM(application, preOrderRepository, authRepository);
                }
        }
    }

    /**
     * type is the last argument, after the three providers given in field order.
     */
    public ChainsViewModelFactory(a_2 applicationProvider, a_2 configuratorProvider, a_2 repositoryProvider, int type) {
        this.type = type;
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
