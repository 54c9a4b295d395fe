/*
 * Supplies the factory that AuthComponent maps to SignInFragment, building a new one on each
 * get().
 */
package app.di;

import javax.inject.Provider;

public final class SignInSubcomponentProvider implements Provider<Object> {
    public final AuthComponent authComponent;

    public SignInSubcomponentProvider(AuthComponent authComponent) {

        this.authComponent = authComponent;
    }

    @Override
    public Object get() {
        return new SignInSubcomponentFactory(authComponent.appComponent, authComponent.self);
    }
}
