package app.di;

import provider.InstanceProvider;

/**
 * Holder that builds the RubricsFragment injector factory on demand for the activity's injector
 * map.
 */
public final class RubricsFactory implements InstanceProvider<Object> {

    public final MainActivitySubcomponent injector;

    public RubricsFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a new factory on each call; nothing is cached between calls.
        return new RubricsFragmentSubcomponentFactory(injector.appComponent, injector.selfInjector);
    }
}
