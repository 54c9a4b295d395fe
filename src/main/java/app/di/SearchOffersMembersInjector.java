/*
 * Injects a SearchOffersFragment with four values, all taken from the app component at inject
 * time. The viewModelFactories come from the viewModelFactory provider. The adapter comes from the
 * static createOffersAdapter(component), so each call builds a fresh adapter. The
 * warnScheduleDataStore comes from workerStoreProvider and the analytics from analyticsProvider. A
 * null fragment throws before any field is touched.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment;

public final class SearchOffersMembersInjector implements AndroidInjector<SearchOffersFragment> {
    public final DaggerAppComponent component;

    public SearchOffersMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(SearchOffersFragment instance) {
        if (instance != null) {
            instance.viewModelFactories = this.component.viewModelFactory.get();
            instance.adapter = DaggerAppComponent.createOffersAdapter(this.component);
            instance.warnScheduleDataStore = this.component.workerStoreProvider.get();
            instance.analytics = this.component.analyticsProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
