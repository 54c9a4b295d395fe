/*
 * Returns a NoveltyOffersFragmentInjector for each novelty-offers fragment, built from the app
 * component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;

public final class NoveltyOffersSubcomponentFactory implements AndroidInjector.Factory<NoveltyOffersFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent is passed in but not stored.
     */
    public NoveltyOffersSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<NoveltyOffersFragment> create(NoveltyOffersFragment noveltyOffersFragment) {
        // The fragment argument plays no part here; the returned injector fills the fragment later
        // through its inject method.
        return new NoveltyOffersFragmentInjector(appComponent);
    }
}
