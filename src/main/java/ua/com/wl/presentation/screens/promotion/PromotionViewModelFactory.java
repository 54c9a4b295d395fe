package ua.com.wl.presentation.screens.promotion;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import data.repository.CartInteractor;
import data.repository.OfferRepository;
import data.repository.PromoRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.presentation.screens.auth.sign_in.SignInDependencies;

import viewmodel.ViewModelFactory;

/**
 * Builds a PromotionFragmentVM from the providers held in SignInDependencies.
 */
public final class PromotionViewModelFactory implements ViewModelFactory {

	public final SignInDependencies signInComponent;

	public PromotionViewModelFactory(SignInDependencies signInComponent) {
		this.signInComponent = signInComponent;
	}

	@Override
	public final ViewModel create(Bundle bundle) {
		SignInDependencies dependencies = signInComponent;
		Application application = (Application) dependencies.applicationProvider.get();
		CartInteractor cartInteractor = (CartInteractor) dependencies.cartInteractorProvider.get();
		Configurator configurator = (Configurator) dependencies.configuratorProvider.get();
		ShopsInteractor shopsInteractor = (ShopsInteractor) dependencies.shopsInteractorProvider.get();
		OfferRepository offerRepository = (OfferRepository) dependencies.offerRepositoryProvider.get();
		PromoRepository promoRepository = (PromoRepository) dependencies.promoRepositoryProvider.get();
		BusinessDataStore store = (BusinessDataStore) dependencies.businessDataStoreProvider.get();
		Analytics analytics = (Analytics) dependencies.analyticsProvider.get();
		// The bundle is passed through unchanged as the first argument. The order of the remaining
		// arguments must match the PromotionFragmentVM constructor.
		return new PromotionFragmentVM(bundle, application, cartInteractor, configurator, shopsInteractor, offerRepository, promoRepository, store, analytics);
	}

}
