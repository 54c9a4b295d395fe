/*
 * Supplies the dependency graph with a new PurchasesSubcomponentFactory on every get(), built from
 * the held activity subcomponent's two fields.
 */
package app.di;

import javax.inject.Provider;

public final class PurchasesInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public PurchasesInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not at construction, so later values are the ones
        // passed on.
        return new PurchasesSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
