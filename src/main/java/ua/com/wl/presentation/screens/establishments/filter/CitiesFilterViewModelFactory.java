/*
 * Builds one of two view models from a Bundle, chosen by caseIndex. Case 0 builds
 * CitiesFilterFragmentVM from a ChainDependencies holder, and any other value builds
 * OrderRateFragmentVM from an OrderRateDependencies holder. The holder is stored untyped, so the
 * caller must pair each caseIndex with the matching holder type.
 */
package ua.com.wl.presentation.screens.establishments.filter;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import ua.com.wl.presentation.screens.chain.ChainDependencies;

import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.order.rate.OrderRateDependencies;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM;
import ua.com.wl.utils.NetworkStatusTracker;

public final class CitiesFilterViewModelFactory implements viewmodel.ViewModelFactory {
  // Selects which view model this factory creates.
  public final int caseIndex;

  /**
   * Must be a ChainDependencies when caseIndex is 0 and an OrderRateDependencies otherwise. A
   * mismatch throws ClassCastException inside create, not in the constructor.
   */
  public final Object dependencies;

  @Override
  public ViewModel create(Bundle bundle) {
    // For example, caseIndex 0 yields CitiesFilterFragmentVM, while 1, -1 or any other value falls
    // to the OrderRateFragmentVM branch.
    switch (caseIndex) {
      case 0: {
        ChainDependencies typedDependencies = (ChainDependencies) dependencies;
        // Every create call asks the providers again, and the same Bundle is passed through as the
        // first constructor argument.
        Application param1 = ((javax.inject.Provider<Application>) typedDependencies.applicationProvider).get();
        ShopsInteractor param2 = ((javax.inject.Provider<ShopsInteractor>) typedDependencies.shopsInteractorProvider).get();
        return new CitiesFilterFragmentVM(bundle, param1, param2);
      }
      default: {
        OrderRateDependencies typedDependencies = (OrderRateDependencies) dependencies;
        Application param1 = ((javax.inject.Provider<Application>) typedDependencies.applicationProvider).get();
        PreOrderRepository param2 = ((javax.inject.Provider<PreOrderRepository>) typedDependencies.ordersInteractorProvider).get();
        Configurator param3 = ((javax.inject.Provider<Configurator>) typedDependencies.configuratorProvider).get();
        NetworkStatusTracker param4 = ((javax.inject.Provider<NetworkStatusTracker>) typedDependencies.networkStatusTrackerProvider).get();
        return new OrderRateFragmentVM(bundle, param1, param2, param3, param4);
      }
    }
  }

  public CitiesFilterViewModelFactory(
      Object dependencies, int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.dependencies = dependencies;
  }
}
