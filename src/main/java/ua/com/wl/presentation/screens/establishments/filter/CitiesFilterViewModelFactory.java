package ua.com.wl.presentation.screens.establishments.filter;

import android.app.Application;
import android.os.Bundle;

import androidx.compose.ui.input.pointer.f_2;
import androidx.lifecycle.m0_2;

import com.google.android.gms.internal.measurement.k3_2;

import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * One factory for two view models. caseIndex 0 builds CitiesFilterFragmentVM and any other value
 * builds OrderRateFragmentVM. The runtime type of dependencies must match the chosen branch.
 */
public final class CitiesFilterViewModelFactory implements viewmodel.ViewModelFactory {
  // Selects which view model this factory creates.
  public final int caseIndex;

  public final Object dependencies;

  @Override
  public m0_2 create(Bundle bundle) {
    switch (caseIndex) {
      case 0: {
        // A dependencies object of the wrong type for caseIndex fails here with
        // ClassCastException, not at construction.
        f_2 typedDependencies = (f_2) dependencies;
        Application param1 = ((inject.Provider<Application>) typedDependencies.b).get();
        ShopsInteractor param2 = ((inject.Provider<ShopsInteractor>) typedDependencies.c).get();
        return new CitiesFilterFragmentVM(bundle, param1, param2);
      }
      // Every caseIndex other than 0 lands here, including negative or out-of-range values.
      default: {
        k3_2 typedDependencies = (k3_2) dependencies;
        Application param1 = ((inject.Provider<Application>) typedDependencies.a).get();
        PreOrderRepository param2 = ((inject.Provider<PreOrderRepository>) typedDependencies.b).get();
        Configurator param3 = ((inject.Provider<Configurator>) typedDependencies.c).get();
        NetworkStatusTracker param4 = ((inject.Provider<NetworkStatusTracker>) typedDependencies.d).get();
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
