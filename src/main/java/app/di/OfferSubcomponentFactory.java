/*
 * Creates an OfferFragmentInjector for the offer fragment and passes only the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offer.OfferFragment;

public final class OfferSubcomponentFactory implements AndroidInjector.Factory<OfferFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent argument is accepted but not kept.
     */
    public OfferSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<OfferFragment> create(OfferFragment offerFragment) {
        return new OfferFragmentInjector(appComponent);
    }
}
