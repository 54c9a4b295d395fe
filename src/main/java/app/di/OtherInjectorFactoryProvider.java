/*
 * Builds a new OtherInjectorFactory on every get() from the activity subcomponent's app component
 * and self injector; nothing is cached between calls.
 */
package app.di;

import javax.inject.Provider;

public final class OtherInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OtherInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OtherInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
