/*
 * Builds a ShopInfoFragmentVM from the Bundle and SavedStateHandle it is given plus three
 * dependencies taken from the injected ShopInfoDependencies.
 */
package ua.com.wl.presentation.screens.shop.shop_info;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;


import viewmodel.AssistedViewModelFactory;

public final  class ShopInfoViewModelFactory implements AssistedViewModelFactory {
  public final  ShopInfoDependencies providers;

  public  ShopInfoViewModelFactory( ShopInfoDependencies providers) {
    this.providers = providers;
  }

  @Override
  public final  ViewModel create( Bundle parameters, SavedStateHandle handle) {
    // Each provider's get() is called on every create, and the argument order must match the
    // ShopInfoFragmentVM constructor.
    return new ShopInfoFragmentVM(
        parameters,
        handle,
        providers.application.get(),
        providers.configurator.get(),
        providers.shopsInteractor.get()
    );
  }
}
