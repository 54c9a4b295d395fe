/*
 * Returns a new SearchOffersMembersInjector holding the app component for each non-null
 * SearchOffersFragment. A null fragment throws NullPointerException with the message "instance"
 * rather than giving back an injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment;

public final class SearchOffersInjectorFactory implements AndroidInjector.Factory<SearchOffersFragment> {
    public final DaggerAppComponent component;

    public SearchOffersInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<SearchOffersFragment> create(SearchOffersFragment instance) {
        if (instance != null) {
            return new SearchOffersMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
