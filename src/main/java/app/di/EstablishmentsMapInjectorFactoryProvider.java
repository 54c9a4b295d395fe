/*
 * Hands out EstablishmentsMapSubcomponentFactory instances built from the activity subcomponent's
 * app component and self injector.
 */
package app.di;

import javax.inject.Provider;

public final class EstablishmentsMapInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public EstablishmentsMapInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        // Keeps the subcomponent itself, so get() reads appComponent and selfInjector when it runs
        // rather than at construction.
        this.activityComponent = activityComponent;
    }

    /**
     * Returns a new EstablishmentsMapSubcomponentFactory on every call. Nothing is cached between
     * calls.
     */
    @Override
    public final Object get() {
        return new EstablishmentsMapSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
