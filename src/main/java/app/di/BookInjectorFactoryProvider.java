/*
 * Provides a new BookFragmentSubcomponentFactory on each get() call, built from the
 * MainActivitySubcomponent it holds.
 */
package app.di;

import javax.inject.Provider;

public final class BookInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public BookInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // The factory takes the activity component's appComponent and selfInjector, read at the
        // moment of the call.
        return new BookFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
