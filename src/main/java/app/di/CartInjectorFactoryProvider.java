/*
 * Builds a new CartInjectorFactory on every get() from the activity subcomponent's app component
 * and self injector; nothing is cached between calls.
 */
package app.di;

import javax.inject.Provider;

public final class CartInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public CartInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new CartInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
