/*
 * Builds view models for the article, booking, shop happy hours and shop reward screens. It uses a
 * saved Bundle and a dependency holder fixed at construction. create switches on kind, casts the
 * holder to the matching type, calls get on each provider, casts each value to the constructor's
 * parameter type and passes the bundle through unchanged. The providers are only queried inside
 * create, so every create call asks them again.
 */
package ua.com.wl.presentation.screens.article;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import data.repository.OrderRepository;
import data.repository.ProductRepository;
import data.repository.ShopsInteractor;

import analytics.Analytics;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.pre_order.PreOrderDependencies;
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM;
import ua.com.wl.presentation.screens.bookings.booking.BookingViewModelDependencies;
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialogVM;
import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularBottomSheetDialogVM;
import ua.com.wl.utils.NetworkStatusTracker;


/**
 * Creates one of several view models; {@code kind} selects which one and how {@code dependencies} is read.
 */
public final class ViewModelFactory implements viewmodel.ViewModelFactory {

    /**
     * Typed as Object, so nothing checks at construction that it matches kind.
     */
    public final Object dependencies;
    /**
     * Any int is accepted. Values other than 0, 1 and 2, negatives included, reach the default
     * branch.
     */
    public final int kind;
    public ViewModelFactory(Object dependencies, int kind) {

        this.kind = kind;
        this.dependencies = dependencies;
    }

    @Override
    public ViewModel create(Bundle instanceBundle) {
        // kind must match the runtime type of dependencies: 0 needs ArticleDependencies, 1
        // BookingViewModelDependencies, every other value PreOrderDependencies (shops, configurator, application). A mismatch throws
        // ClassCastException only here at create time, not in the constructor.
        switch (this.kind) {
            case 0:
                // The five providers are read in ArticleDependencies field order, which matches
                // the ArticleFragmentVM parameter order after the bundle.
                return new ArticleFragmentVM(instanceBundle, (Application)((ArticleDependencies)this.dependencies).applicationProvider.get(), (OrderRepository) ((ArticleDependencies)this.dependencies).orderRepositoryProvider.get(), (Analytics)((ArticleDependencies)this.dependencies).analyticsProvider.get(), (NetworkStatusTracker)((ArticleDependencies)this.dependencies).networkStatusTrackerProvider.get(), (Configurator)((ArticleDependencies)this.dependencies).configuratorProvider.get());
            case 1:
                // The value from configuratorProvider is passed as the NetworkStatusTracker and
                // the value from storeProvider as the Configurator. Changing what those providers
                // return changes which argument each fills.
                return new BookingFragmentVM(instanceBundle, (Application)((BookingViewModelDependencies)this.dependencies).applicationProvider.get(), (ProductRepository) ((BookingViewModelDependencies)this.dependencies).repositoryProvider.get(), (NetworkStatusTracker)((BookingViewModelDependencies)this.dependencies).configuratorProvider.get(), (Configurator) ((BookingViewModelDependencies)this.dependencies).storeProvider.get());
            case 2: {
                // Kind 2 and the default branch read the same three providers in the same way:
                // first as ShopsInteractor, second as Configurator, third as Application.
                // Application is then passed before the bundle.
                PreOrderDependencies workerDependencies = (PreOrderDependencies) this.dependencies;
                ShopsInteractor shopsInteractor = (ShopsInteractor) workerDependencies.firstProvider.get();
                Configurator configurator = (Configurator) workerDependencies.secondProvider.get();
                Application application = (Application) workerDependencies.thirdProvider.get();
                return new ShopHappyHoursBottomSheetDialogVM(application, instanceBundle, configurator, shopsInteractor);
            }
        // For example, kind 3 or -1 builds ShopRewardRegularBottomSheetDialogVM from the same
        // holder layout as kind 2.
        default: {
                PreOrderDependencies workerDependencies = (PreOrderDependencies) this.dependencies;
                ShopsInteractor shopsInteractor = (ShopsInteractor) workerDependencies.firstProvider.get();
                Configurator configurator = (Configurator) workerDependencies.secondProvider.get();
                Application application = (Application) workerDependencies.thirdProvider.get();
                return new ShopRewardRegularBottomSheetDialogVM(application, instanceBundle, configurator, shopsInteractor);
            }
        }
    }

}
