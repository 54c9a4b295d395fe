/*
 * Stored as searchOffersProvider and registered under SearchOffersFragment; each get() builds a
 * new SearchOffersInjectorFactory from the activity subcomponent.
 */
package app.di;

import javax.inject.Provider;

public final class OrdersProviderFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public OrdersProviderFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new SearchOffersInjectorFactory(injector.appComponent, injector.selfInjector);
    }
}
