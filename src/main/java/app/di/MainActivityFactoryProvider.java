/*
 * Provider: every get() returns a new MainActivityProvider over the app component's selfComponent,
 * so each lookup yields its own factory.
 */
package app.di;

import javax.inject.Provider;

public final class MainActivityFactoryProvider implements Provider<Object> {
    public final DaggerAppComponent component;

    public MainActivityFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new MainActivityProvider(this.component.selfComponent);
    }
}
