/*
 * Creates one of two view models from a Bundle and SavedStateHandle, choosing by an int type fixed
 * at construction and reading the services it needs from a dependency holder stored as a plain
 * Object. Type 0 pairs with ShopInfoDependencies and yields ChainInfoFragmentVM; every other type
 * expects RubricOffersDependencies and yields RubricOffersFragmentVM.
 */
package ua.com.wl.presentation.screens.chain.chain_info;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import data.repository.CartInteractor;
import data.repository.OfferRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoDependencies;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersDependencies;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

import viewmodel.AssistedViewModelFactory;

public final class ChainInfoViewModelFactory implements AssistedViewModelFactory {
    public final int type;
    /**
     * Stored untyped, so its real class must match type, or the cast in create throws
     * ClassCastException.
     */
    public final Object dependencies;

    // Builds the view model selected by type from the matching dependency holder.
    @Override
    public final ViewModel create(Bundle bundle, SavedStateHandle savedStateHandle) {
        int type = this.type;
        Object dependencies = this.dependencies;
        switch (type) {
            // Takes the application, configurator and shops interactor from the holder, calling
            // get on each of them on every create call; this factory keeps no instance between
            // calls.
            case 0:
                {
                    ShopInfoDependencies workerDependencies = (ShopInfoDependencies) dependencies;
                    Application application = (Application) workerDependencies.application.get();
                    Configurator configurator = (Configurator) workerDependencies.configurator.get();
                    ShopsInteractor shopsInteractor = (ShopsInteractor) workerDependencies.shopsInteractor.get();
                    // The bundle and handle are passed through first, in the order create received
                    // them.
                    return new ChainInfoFragmentVM(bundle, savedStateHandle, application, configurator, shopsInteractor);
                }
            default:
                {
                    // Any non-zero type, negative ones included, lands here and needs an
                    // RubricOffersDependencies.
                    RubricOffersDependencies articleDependencies = (RubricOffersDependencies) dependencies;
                    Application application = (Application) articleDependencies.application.get();
                    OfferRepository offerRepository = (OfferRepository) articleDependencies.offerRepository.get();
                    CartInteractor cartInteractor = (CartInteractor) articleDependencies.cartInteractor.get();
                    ShopsInteractor shopsInteractor = (ShopsInteractor) articleDependencies.shopsInteractor.get();
                    BusinessDataStore store = (BusinessDataStore) articleDependencies.businessDataStore.get();
                    // Five services are read, in the order the view model constructor takes them
                    // after the bundle and handle.
                    return new RubricOffersFragmentVM(bundle, savedStateHandle, application, offerRepository, cartInteractor, shopsInteractor, store);
                }
        }
    }

    /**
     * The dependencies parameter comes first and type second, the reverse of the field order.
     */
    public ChainInfoViewModelFactory(Object dependencies, int type) {
        this.type = type;
        this.dependencies = dependencies;
    }
}
