package ua.com.wl.presentation.screens.establishments.shops;

import android.app.Application;

import dagger.internal.c_2;

import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM;

/**
 * Both branches take the same three dependencies in the same order. Only caseIndex chooses
 * ShopsFragmentVM, when it is 0, or ShopSelectorFragmentVM, for any other value.
 */
public final class ShopsViewModelFactory implements c_2 {
  // Selects which view model this factory creates.
  public final int caseIndex;

  public final inject.Provider applicationProvider;

  public final inject.Provider configuratorProvider;

  public final inject.Provider shopRepositoryProvider;

  @Override
  public Object get() {
    switch (caseIndex) {
      case 0: {
        Application param1 = ((inject.Provider<Application>) applicationProvider).get();
        Configurator param2 = ((inject.Provider<Configurator>) configuratorProvider).get();
        // shopRepositoryProvider must supply a ShopsInteractor. A provider of another type fails
        // here with ClassCastException.
        ShopsInteractor param3 = ((inject.Provider<ShopsInteractor>) shopRepositoryProvider).get();
        return new ShopsFragmentVM(param1, param2, param3);
      }
      default: {
        Application param1 = ((inject.Provider<Application>) applicationProvider).get();
        Configurator param2 = ((inject.Provider<Configurator>) configuratorProvider).get();
        ShopsInteractor param3 = ((inject.Provider<ShopsInteractor>) shopRepositoryProvider).get();
        return new ShopSelectorFragmentVM(param1, param2, param3);
      }
    }
  }

  public ShopsViewModelFactory(inject.Provider applicationProvider,
      inject.Provider configuratorProvider, inject.Provider shopRepositoryProvider, int caseIndex) {
    super();
    this.caseIndex = caseIndex;
    this.applicationProvider = applicationProvider;
    this.configuratorProvider = configuratorProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }
}
