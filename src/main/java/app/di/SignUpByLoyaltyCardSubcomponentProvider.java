/*
 * Supplies the factory that AuthComponent maps to SignUpByLoyaltyCardFragment, creating one on
 * each get() from the auth component's appComponent and self.
 */
package app.di;

import javax.inject.Provider;

public final class SignUpByLoyaltyCardSubcomponentProvider implements Provider<Object> {

    public final AuthComponent authComponent;

    public SignUpByLoyaltyCardSubcomponentProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
    }

    @Override
    public Object get() {
        return new SignUpByLoyaltyCardSubcomponentFactory(authComponent.appComponent, authComponent.self);
    }
}
