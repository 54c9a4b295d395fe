/*
 * Dagger factory that holds eleven providers. On each get call it pulls one instance from every
 * provider and passes them to the HomeFragmentVM constructor. The providers are stored once at
 * construction and read again on every get, so each provider's scope decides whether successive
 * view models share dependencies.
 */
package ua.com.wl.presentation.screens.home;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import data.repository.AuthRepository;
import data.repository.CartInteractor;
import data.repository.CatalogRepository;
import data.repository.ConsumerInteractor;
import data.repository.OfferRepository;
import data.repository.OrderRepository;
import data.repository.PromoRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;

public final class HomeFragmentVM_Factory implements Factory<HomeFragmentVM> {
    public final Provider<Application> applicationProvider;
    public final Provider<BusinessDataStore> businessDataStoreProvider;
    /**
     * Field names do not follow the held types: socialProjectDetailProvider holds the
     * CatalogRepository provider. Match the other fields to their types through the constructor
     * assignments, not by name.
     */
    public final Provider<CatalogRepository> socialProjectDetailProvider;
    public final Provider<CartInteractor> cacheProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<OrderRepository> offersProvider;
    public final Provider<PromoRepository> jobsProvider;
    public final Provider<ConsumerInteractor> rankProvider;
    public final Provider<ShopsInteractor> settingsProvider;
    public final Provider<OfferRepository> profileProvider;
    public final Provider<AuthRepository> articleProvider;

    public HomeFragmentVM_Factory(Provider<Application> provider, Provider<CatalogRepository> provider2, Provider<OrderRepository> provider3, Provider<PromoRepository> provider4, Provider<Configurator> provider5, Provider<CartInteractor> provider6, Provider<ShopsInteractor> provider7, Provider<OfferRepository> provider8, Provider<ConsumerInteractor> provider9, Provider<AuthRepository> provider10, Provider<BusinessDataStore> provider11) {
        this.applicationProvider = provider;
        this.socialProjectDetailProvider = provider2;
        this.offersProvider = provider3;
        this.jobsProvider = provider4;
        this.configuratorProvider = provider5;
        this.cacheProvider = provider6;
        this.settingsProvider = provider7;
        this.profileProvider = provider8;
        this.rankProvider = provider9;
        this.articleProvider = provider10;
        this.businessDataStoreProvider = provider11;
    }

    /**
     * Arguments go in constructor-parameter order: Application, CatalogRepository,
     * OrderRepository, PromoRepository, Configurator, CartInteractor, ShopsInteractor,
     * OfferRepository, ConsumerInteractor, AuthRepository, BusinessDataStore. This order differs
     * from the field declaration order, so reordering either side must keep each provider matched
     * to the HomeFragmentVM parameter of its type.
     */
    @Override
    public HomeFragmentVM get() {
        return new HomeFragmentVM(this.applicationProvider.get(), this.socialProjectDetailProvider.get(), this.offersProvider.get(), this.jobsProvider.get(), this.configuratorProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.profileProvider.get(), this.rankProvider.get(), this.articleProvider.get(), this.businessDataStoreProvider.get());
    }
}
