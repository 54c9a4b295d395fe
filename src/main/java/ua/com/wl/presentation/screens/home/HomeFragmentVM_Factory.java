package ua.com.wl.presentation.screens.home;

import android.app.Application;

import dagger.internal.Factory;

import fb.a_2;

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

/**
 * Supplies HomeFragmentVM instances from eleven providers, one for each constructor argument.
 */
public final class HomeFragmentVM_Factory implements Factory<HomeFragmentVM> {
    public final a_2<Application> applicationProvider;
    public final a_2<BusinessDataStore> businessDataStoreProvider;
    public final a_2<CatalogRepository> socialProjectDetailProvider;
    public final a_2<CartInteractor> cacheProvider;
    public final a_2<Configurator> configuratorProvider;
    public final a_2<OrderRepository> offersProvider;
    public final a_2<PromoRepository> jobsProvider;
    public final a_2<ConsumerInteractor> rankProvider;
    public final a_2<ShopsInteractor> settingsProvider;
    public final a_2<OfferRepository> profileProvider;
    public final a_2<AuthRepository> articleProvider;

    /**
     * Parameter order differs from field declaration order. Each parameter goes to the field
     * written beside it. For example, the second parameter (CatalogRepository) lands in
     * socialProjectDetailProvider.
     */
    public HomeFragmentVM_Factory(a_2<Application> provider, a_2<CatalogRepository> provider2, a_2<OrderRepository> provider3, a_2<PromoRepository> provider4, a_2<Configurator> provider5, a_2<CartInteractor> provider6, a_2<ShopsInteractor> provider7, a_2<OfferRepository> provider8, a_2<ConsumerInteractor> provider9, a_2<AuthRepository> provider10, a_2<BusinessDataStore> provider11) {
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

    @Override
    public HomeFragmentVM get() {
        // Builds a new view model on every call and pulls every provider again. Arguments follow
        // the parameter order above, Application first and BusinessDataStore last, so reordering
        // either list breaks the match.
        return new HomeFragmentVM(this.applicationProvider.get(), this.socialProjectDetailProvider.get(), this.offersProvider.get(), this.jobsProvider.get(), this.configuratorProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.profileProvider.get(), this.rankProvider.get(), this.articleProvider.get(), this.businessDataStoreProvider.get());
    }
}
