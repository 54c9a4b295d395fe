/*
 * Injects the promotion fragment with view-model factories, a warn-schedule store, an offers
 * adapter and analytics, all drawn from the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;

public final class PromotionFragmentInjector implements AndroidInjector<PromotionFragment> {
    public final DaggerAppComponent appComponent;

    public PromotionFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PromotionFragment promotionFragment) {
        promotionFragment.viewModelFactories = appComponent.viewModelFactory.get();
        promotionFragment.warnScheduleDataStore = this.appComponent.workerStoreProvider.get();
        // This uses the same createOffersAdapter helper as the novelty-offers injector, so changes
        // to that helper affect both screens.
        promotionFragment.offersAdapter = DaggerAppComponent.createOffersAdapter(this.appComponent);
        promotionFragment.analytics =  appComponent.analyticsProvider.get();
    }
}
