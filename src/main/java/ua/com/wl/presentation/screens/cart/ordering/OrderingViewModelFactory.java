/*
 * Creates one of eight view models from a Bundle, picking the branch by switchingId. Each branch
 * reads its providers from a dependencies object whose concrete type depends on that branch.
 * create casts dependencies to the expected holder, pulls each provider once, and passes the
 * bundle plus those values to the view model's constructor. switchingId and the holder type must
 * be paired at construction: a holder of the wrong class throws ClassCastException on the cast,
 * and a provider returning the wrong type throws on its own cast. Both fields are final, so a
 * given factory instance always builds the same kind of view model.
 */
package ua.com.wl.presentation.screens.cart.ordering;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import data.repository.CartInteractor;
import data.repository.CatalogRepository;
import data.repository.ConsumerInteractor;
import data.repository.OfferRepository;
import data.repository.PreOrderRepository;
import data.repository.ShopsInteractor;
import data.repository.SocialRepository;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.data.workers.SocialProjectDetailDependencies;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.presentation.screens.bookings.booking.BookingViewModelDependencies;
import ua.com.wl.presentation.screens.coupon.CouponFragmentVM;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.screens.offer.OfferViewModelFactory_Factory;
import ua.com.wl.presentation.screens.order.OrderFragmentVM;
import ua.com.wl.presentation.screens.pre_order.PreOrderDependencies;
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM;
import ua.com.wl.presentation.screens.shop.ShopFragmentVM;
import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptBottomSheetDialogVM;
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragmentVM;
import ua.com.wl.utils.NetworkStatusTracker;

public final class OrderingViewModelFactory implements viewmodel.ViewModelFactory {
    public final int switchingId;
    public final Object dependencies;

    // switchingId selects the view model; dependencies holds the providers for that view model
    @Override
    public final ViewModel create(Bundle bundle) {
        // The bundle given to create goes to each view model as is. It is the first constructor
        // argument except in branches 5 and 6, where the Application comes first.
        switch(this.switchingId) {
            case 0: {
                // Branch 0 needs an OrderingDependencies. Its typed providers need no casts, and
                // couponProvider supplies the Analytics.
                OrderingDependencies orderingDependencies = (OrderingDependencies)this.dependencies;
                Application application = orderingDependencies.applicationProvider.get();
                Configurator configurator = orderingDependencies.configuratorProvider.get();
                CartInteractor cartInteractor = orderingDependencies.repositoryProvider.get();
                ShopsInteractor shopsInteractor = orderingDependencies.userRepositoryProvider.get();
                PreOrderRepository preOrderRepository = orderingDependencies.deliveryProvider.get();
                BusinessDataStore businessDataStore = orderingDependencies.storeProvider.get();
                Analytics analytics = orderingDependencies.couponProvider.get();
                return new OrderingFragmentVM(bundle, application, configurator, cartInteractor, shopsInteractor, preOrderRepository, businessDataStore, analytics);
            }
            case 1: {
                // Branch 1 reuses BookingViewModelDependencies for the coupon screen:
                // repositoryProvider must yield a CatalogRepository, configuratorProvider a
                // ConsumerInteractor, and storeProvider a Configurator.
                BookingViewModelDependencies bookingDependencies = (BookingViewModelDependencies)this.dependencies;
                Application application = (Application)bookingDependencies.applicationProvider.get();
                CatalogRepository catalogRepository = (CatalogRepository)bookingDependencies.repositoryProvider.get();
                ConsumerInteractor consumerInteractor = (ConsumerInteractor)bookingDependencies.configuratorProvider.get();
                Configurator configurator = (Configurator)bookingDependencies.storeProvider.get();
                return new CouponFragmentVM(bundle, application, catalogRepository, consumerInteractor, configurator);
            }
            case 2: {
                // Branch 2 reads nine providers from OfferViewModelFactory_Factory without casts.
                // The constructor arguments follow the order of the provider reads; for example,
                // offerDetailsProvider feeds the CartInteractor and cartProvider feeds the
                // Analytics.
                OfferViewModelFactory_Factory offerDependencies = (OfferViewModelFactory_Factory)this.dependencies;
                Application application = offerDependencies.applicationProvider.get();
                CartInteractor cartInteractor = offerDependencies.offerDetailsProvider.get();
                ShopsInteractor shopsInteractor = offerDependencies.offerStatusProvider.get();
                OfferRepository offerRepository = offerDependencies.shopProvider.get();
                ConsumerInteractor consumerInteractor = offerDependencies.offerRepositoryProvider.get();
                BusinessDataStore businessDataStore = offerDependencies.businessDataStoreProvider.get();
                Analytics analytics = offerDependencies.cartProvider.get();
                Configurator configurator = offerDependencies.configuratorProvider.get();
                NetworkStatusTracker tracker = offerDependencies.networkStatusTrackerProvider.get();
                return new OfferFragmentVM(bundle, application, cartInteractor, shopsInteractor, offerRepository, consumerInteractor, businessDataStore, analytics, configurator, tracker);
            }
            case 3: {
                // Branch 3 uses the same holder class as branch 1 but expects different types in
                // its slots: a PreOrderRepository, a Configurator and a BusinessDataStore. A
                // holder wired for branch 1 therefore cannot serve branch 3.
                BookingViewModelDependencies orderDependencies = (BookingViewModelDependencies)this.dependencies;
                Application application = (Application)orderDependencies.applicationProvider.get();
                PreOrderRepository preOrderRepository = (PreOrderRepository)orderDependencies.repositoryProvider.get();
                Configurator configurator = (Configurator)orderDependencies.configuratorProvider.get();
                BusinessDataStore businessDataStore = (BusinessDataStore)orderDependencies.storeProvider.get();
                return new OrderFragmentVM(bundle, application, preOrderRepository, configurator, businessDataStore);
            }
            case 4: {
                // Branches 4, 5 and 6 all take a PreOrderDependencies with three generic slots.
                // Branch 4 reads them as the application, a PreOrderRepository and a Configurator.
                PreOrderDependencies preOrderDependencies = (PreOrderDependencies)this.dependencies;
                Application application = (Application)preOrderDependencies.firstProvider.get();
                PreOrderRepository preOrderRepository = (PreOrderRepository)preOrderDependencies.secondProvider.get();
                Configurator configurator = (Configurator)preOrderDependencies.thirdProvider.get();
                return new PreOrderFragmentVM(bundle, application, preOrderRepository, configurator);
            }
            case 5: {
                PreOrderDependencies shopDependencies = (PreOrderDependencies)this.dependencies;
                Application application = (Application)shopDependencies.firstProvider.get();
                ShopsInteractor shopsInteractor = (ShopsInteractor)shopDependencies.secondProvider.get();
                Configurator configurator = (Configurator)shopDependencies.thirdProvider.get();
                // The interactor comes last in this constructor, after the configurator, which is
                // the reverse of the order in which the holder's slots supply them.
                return new ShopFragmentVM(application, bundle, configurator, shopsInteractor);
            }
            case 6: {
                PreOrderDependencies rewardDependencies = (PreOrderDependencies)this.dependencies;
                // Branch 6 reads the slots in a different order: the first holds the
                // ShopsInteractor and the third the Application, so this holder needs its own
                // wiring.
                ShopsInteractor shopsInteractor = (ShopsInteractor)rewardDependencies.firstProvider.get();
                Configurator configurator = (Configurator)rewardDependencies.secondProvider.get();
                Application application = (Application)rewardDependencies.thirdProvider.get();
                return new ShopRewardReceiptBottomSheetDialogVM(application, bundle, configurator, shopsInteractor);
            }
            default: {
                // Any switchingId outside 0 to 6, including negatives, reaches this branch and
                // requires a SocialProjectDetailDependencies.
                SocialProjectDetailDependencies socialDependencies = (SocialProjectDetailDependencies)this.dependencies;
                Application application = (Application)socialDependencies.applicationProvider.get();
                SocialRepository socialRepository = (SocialRepository)socialDependencies.socialRepositoryProvider.get();
                return new SocialProjectDetailFragmentVM(bundle, application, socialRepository);
            }
        }
    }

    /**
     * Only stores its arguments. No cast or provider call happens until create, so a mismatched
     * pairing is not detected here.
     */
    public OrderingViewModelFactory(Object dependencies, int switchingId) {
        super();
        this.dependencies = dependencies;
        this.switchingId = switchingId;
    }
}
