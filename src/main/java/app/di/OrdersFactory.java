/*
 * Stored as rubricInjectorProvider and registered under RubricOffersFragment; each get() builds a
 * new RubricFragmentSubcomponentFactory from the activity subcomponent.
 */
package app.di;

import javax.inject.Provider;

public final class OrdersFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public OrdersFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new RubricFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
