/*
 * Builds a new ChainInjectorFactory on every get() from the activity subcomponent's app component
 * and self injector; nothing is cached between calls.
 */
package app.di;

import javax.inject.Provider;

public final class ChainInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public ChainInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new ChainInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
