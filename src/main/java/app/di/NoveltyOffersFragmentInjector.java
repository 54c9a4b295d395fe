/*
 * Injects the novelty-offers fragment with a view-model factory, an offers adapter, a
 * warn-schedule store and analytics, all derived from the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;

public final class NoveltyOffersFragmentInjector implements AndroidInjector<NoveltyOffersFragment> {
    public final DaggerAppComponent appComponent;

    public NoveltyOffersFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(NoveltyOffersFragment noveltyOffersFragment) {
        noveltyOffersFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // The adapter comes from a static helper on DaggerAppComponent that takes the component.
        // The promotion injector uses the same helper, so changing it affects both screens.
        noveltyOffersFragment.adapter = DaggerAppComponent.createOffersAdapter(this.appComponent);
        noveltyOffersFragment.warnScheduleDataStore = this.appComponent.workerStoreProvider.get();
        noveltyOffersFragment.analytics = appComponent.analyticsProvider.get();
    }
}
