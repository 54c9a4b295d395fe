/*
 * Holds three javax.inject providers in public final fields that only the constructor sets; no
 * instance is obtained until a reader calls get on one of them.
 */
package ua.com.wl.presentation.screens.shop.shop_info;

import android.app.Application;

import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;

/**
 * Providers for the shop-info and chain-info view models, read by ShopInfoViewModelFactory and
 * ChainInfoViewModelFactory kind 0.
 */
public final class ShopInfoDependencies {

    public final Provider<Application> application;

    public final Provider<Configurator> configurator;

    public final Provider<ShopsInteractor> shopsInteractor;

    /**
     * Keeps each provider as passed, without checking it or calling get.
     */
    public ShopInfoDependencies(
            Provider<Application> application,
            Provider<Configurator> configurator,
            Provider<ShopsInteractor> shopsInteractor
    ) {
        this.application = application;
        this.configurator = configurator;
        this.shopsInteractor = shopsInteractor;
    }
}
