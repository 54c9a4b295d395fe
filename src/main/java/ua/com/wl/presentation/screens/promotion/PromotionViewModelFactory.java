/*
 * Turns a navigation Bundle into the promotion screen's view model. create takes one fresh
 * instance from each of eight providers in the shared holder and passes them, with the bundle, to
 * the PromotionFragmentVM constructor.
 */
package ua.com.wl.presentation.screens.promotion;

import android.app.Application;
import android.os.Bundle;

import javax.inject.Provider;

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
 * Builds a PromotionFragmentVM from the providers held in SignInDependencies, a shared holder the
 * graph fills in constructor order (cart, configurator, shops, offers, promotions, store, analytics),
 * so each provider is read by position.
 */
public final class PromotionViewModelFactory implements ViewModelFactory {

	public final SignInDependencies signInComponent;

	public PromotionViewModelFactory(SignInDependencies signInComponent) {
		this.signInComponent = signInComponent;
	}

	@Override
	public final ViewModel create(Bundle bundle) {
		SignInDependencies dependencies = signInComponent;
		// Only the application is read from a provider whose name matches its use. Every later
		// provider's result is cast to the type its slot delivers, so reordering how the holder is
		// filled would surface here as a ClassCastException.
		Application application = (Application) dependencies.applicationProvider.get();
		CartInteractor cartInteractor = (CartInteractor) ((Provider<?>) dependencies.configuratorProvider).get();
		Configurator configurator = (Configurator) ((Provider<?>) dependencies.loginProvider).get();
		ShopsInteractor shopsInteractor = (ShopsInteractor) ((Provider<?>) dependencies.authProvider).get();
		OfferRepository offerRepository = (OfferRepository) ((Provider<?>) dependencies.userProvider).get();
		PromoRepository promoRepository = (PromoRepository) ((Provider<?>) dependencies.propertiesProvider).get();
		BusinessDataStore store = (BusinessDataStore) ((Provider<?>) dependencies.offersProvider).get();
		Analytics analytics = (Analytics) ((Provider<?>) dependencies.trackerProvider).get();
		// The incoming bundle goes to the view model as the first argument, alongside the eight
		// dependencies.
		return new PromotionFragmentVM(bundle, application, cartInteractor, configurator, shopsInteractor, offerRepository, promoRepository, store, analytics);
	}

}
