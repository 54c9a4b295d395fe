package app.di;

import provider.InstanceProvider;

/**
 * Holder that builds the splash screen injector factory from the auth component on demand.
 */
public final class AuthFactory implements InstanceProvider<Object> {

    public final AuthComponent subcomponent;

    public AuthFactory(AuthComponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        // Builds a new factory on each call; nothing is cached.
        return new SplashInjectorFactory(subcomponent.appComponent, subcomponent.self);
    }
}
