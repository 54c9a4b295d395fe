/*
 * Stored as rubricsProvider and registered under RubricsFragment; each get() builds a new
 * RubricsFragmentSubcomponentFactory from the activity subcomponent's app component and self
 * reference.
 */
package app.di;

import javax.inject.Provider;

public final class RubricsFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public RubricsFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new RubricsFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
