/*
 * Registered under BookingsFragment in MainActivitySubcomponent; each get() builds a new
 * BookingsFragmentSubcomponentFactory from that subcomponent's app component and self reference.
 */
package app.di;

import javax.inject.Provider;

public final class BookingsFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public BookingsFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new BookingsFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
