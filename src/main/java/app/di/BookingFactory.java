/*
 * Registered under BookingFragment in MainActivitySubcomponent; each get() builds a new
 * BookingFragmentSubcomponentFactory from that subcomponent's app component and self reference.
 */
package app.di;

import javax.inject.Provider;

public final class BookingFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public BookingFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new BookingFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
