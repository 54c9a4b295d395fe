/*
 * Supplies the dependency graph with a new PreOrderSubcomponentFactory on every get(), built from
 * the held activity subcomponent's two fields.
 */
package app.di;

import javax.inject.Provider;

public final class PreOrderInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public PreOrderInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not at construction, so later values are the ones
        // passed on.
        return new PreOrderSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
