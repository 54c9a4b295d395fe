/*
 * Stored as faqProvider and registered under FaqFragment; each get() builds a new
 * FaqFragmentSubcomponentFactory from the activity subcomponent's app component and self
 * reference.
 */
package app.di;

import javax.inject.Provider;

public final class ShopsFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public ShopsFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new FaqFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
