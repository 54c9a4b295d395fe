/*
 * Supplies the factory that AuthComponent maps to AuthenticationFragment, building a new one on
 * each get() from the auth component's appComponent and self.
 */
package app.di;

import javax.inject.Provider;

public final class AuthenticationSubcomponentProvider implements Provider<Object> {
    public final AuthComponent authComponent;

    public AuthenticationSubcomponentProvider(AuthComponent authComponent) {

        this.authComponent = authComponent;
    }

    @Override
    public Object get() {
        return new AuthenticationSubcomponentFactory(authComponent.appComponent, authComponent.self);
    }
}
