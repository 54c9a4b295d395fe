/*
 * Builds a new AboutDeveloperInjectorFactory on each get() from the activity subcomponent's app
 * component and self injector, caching nothing.
 */
package app.di;

import javax.inject.Provider;

public final class AboutDeveloperInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public AboutDeveloperInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs.
        return new AboutDeveloperInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
