/*
 * Stored as offerProvider and registered under OfferFragment; each get() builds a new
 * OfferSubcomponentFactory from the activity subcomponent.
 */
package app.di;

import javax.inject.Provider;

public final class OffersFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public OffersFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new OfferSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
