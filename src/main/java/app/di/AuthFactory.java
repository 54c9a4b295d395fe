/*
 * On every get(), builds a new SplashInjectorFactory from the AuthComponent's app component and
 * its self reference, so callers never receive a shared factory.
 */
package app.di;

import javax.inject.Provider;

public final class AuthFactory implements Provider<Object> {

    public final AuthComponent subcomponent;

    public AuthFactory(AuthComponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return new SplashInjectorFactory(subcomponent.appComponent, subcomponent.self);
    }
}
