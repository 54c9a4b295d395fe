/*
 * Builds either the shops list view model or the shop selector view model from the same three
 * providers, Application, Configurator and ShopsInteractor. caseIndex picks the class: 0 gives
 * ShopsFragmentVM and any other value gives ShopSelectorFragmentVM. Each get call asks all three
 * providers again, so every call returns a new view model.
 */
package ua.com.wl.presentation.screens.establishments.shops;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM;

public final class ShopsViewModelFactory implements Factory {
  // Selects which view model this factory creates.
  public final int caseIndex;

  public final javax.inject.Provider applicationProvider;

  public final javax.inject.Provider configuratorProvider;

  /**
   * Its value is cast to ShopsInteractor in both branches.
   */
  public final javax.inject.Provider shopRepositoryProvider;

  @Override
  public Object get() {
    switch (caseIndex) {
      case 0: {
        Application param1 = ((javax.inject.Provider<Application>) applicationProvider).get();
        Configurator param2 = ((javax.inject.Provider<Configurator>) configuratorProvider).get();
        ShopsInteractor param3 = ((javax.inject.Provider<ShopsInteractor>) shopRepositoryProvider).get();
        return new ShopsFragmentVM(param1, param2, param3);
      }
      // The arguments are identical to case 0, so caseIndex decides only which class is built.
      default: {
        Application param1 = ((javax.inject.Provider<Application>) applicationProvider).get();
        Configurator param2 = ((javax.inject.Provider<Configurator>) configuratorProvider).get();
        ShopsInteractor param3 = ((javax.inject.Provider<ShopsInteractor>) shopRepositoryProvider).get();
        return new ShopSelectorFragmentVM(param1, param2, param3);
      }
    }
  }

  public ShopsViewModelFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider configuratorProvider, javax.inject.Provider shopRepositoryProvider, int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.applicationProvider = applicationProvider;
    this.configuratorProvider = configuratorProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }
}
