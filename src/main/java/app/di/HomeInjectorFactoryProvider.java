/*
 * Builds a new HomeInjectorFactory on every get() from the activity subcomponent's app component
 * and self injector; nothing is cached between calls.
 */
package app.di;

import javax.inject.Provider;

public final class HomeInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public HomeInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new HomeInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
