/*
 * Builds one of three view models from three untyped providers, chosen by caseIndex. Case 0 builds
 * MapFragmentVM from Application, Configurator and ShopsInteractor. Case 1 builds
 * DeleteAccountSecondStepFragmentVM from Application, AuthRepository and InputValidator. Any other
 * value builds PreOrdersFragmentVM from Application, PreOrderRepository and AuthRepository.
 * Because the meaning of the second and third providers changes with caseIndex, the caller must
 * wire them to match the chosen case.
 */
package ua.com.wl.presentation.screens.establishments.map;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.AuthRepository;
import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragmentVM;
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragmentVM;
import ua.com.wl.utils.InputValidator;

public final class MapViewModelFactory implements Factory {
  // Selects which view model this factory creates.
  public final int caseIndex;

  public final javax.inject.Provider applicationProvider;

  /**
   * Yields a Configurator for case 0, an AuthRepository for case 1 and a PreOrderRepository
   * otherwise.
   */
  public final javax.inject.Provider firstDependencyProvider;

  /**
   * Yields a ShopsInteractor for case 0, an InputValidator for case 1 and an AuthRepository
   * otherwise.
   */
  public final javax.inject.Provider secondDependencyProvider;

  @Override
  public Object get() {
    switch (caseIndex) {
      case 0: {
        // The casts are unchecked, so a provider of the wrong type only fails with
        // ClassCastException when its result is assigned here.
        Application param1 = ((javax.inject.Provider<Application>) applicationProvider).get();
        Configurator param2 = ((javax.inject.Provider<Configurator>) firstDependencyProvider).get();
        ShopsInteractor param3 = ((javax.inject.Provider<ShopsInteractor>) secondDependencyProvider).get();
        return new MapFragmentVM(param1, param2, param3);
      }
      case 1: {
        Application param1 = ((javax.inject.Provider<Application>) applicationProvider).get();
        AuthRepository param2 = ((javax.inject.Provider<AuthRepository>) firstDependencyProvider).get();
        InputValidator param3 = ((javax.inject.Provider<InputValidator>) secondDependencyProvider).get();
        return new DeleteAccountSecondStepFragmentVM(param1, param2, param3);
      }
      default: {
        Application param1 = ((javax.inject.Provider<Application>) applicationProvider).get();
        PreOrderRepository param2 = ((javax.inject.Provider<PreOrderRepository>) firstDependencyProvider).get();
        AuthRepository param3 = ((javax.inject.Provider<AuthRepository>) secondDependencyProvider).get();
        return new PreOrdersFragmentVM(param1, param2, param3);
      }
    }
  }

  public MapViewModelFactory(
      javax.inject.Provider applicationProvider, javax.inject.Provider firstDependencyProvider,
      javax.inject.Provider secondDependencyProvider, int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.applicationProvider = applicationProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }
}
