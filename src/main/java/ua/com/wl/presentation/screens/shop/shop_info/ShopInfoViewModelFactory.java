package ua.com.wl.presentation.screens.shop.shop_info;

import android.os.Bundle;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.m0_2;

import ua.com.wl.data.workers.WorkerDependencies;

import viewmodel.AssistedViewModelFactory;

public final  class ShopInfoViewModelFactory implements AssistedViewModelFactory {
  public final  WorkerDependencies providers;

  public  ShopInfoViewModelFactory( WorkerDependencies providers) {
    this.providers = providers;
  }

  @Override
  public final  m0_2 create( Bundle parameters, g0_2 handle) {
    return new ShopInfoFragmentVM(
        parameters,
        handle,
        providers.application.get(),
        providers.configurator.get(),
        providers.shopsInteractor.get()
    );
  }
}
