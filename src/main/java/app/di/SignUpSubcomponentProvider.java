/*
 * Supplies the factory that AuthComponent maps to SignUpFragment, building a new one on each
 * get().
 */
package app.di;

import javax.inject.Provider;

public final class SignUpSubcomponentProvider implements Provider<Object> {
    public final AuthComponent authComponent;

    public SignUpSubcomponentProvider(AuthComponent authComponent) {

        this.authComponent = authComponent;
    }

    @Override
    public Object get() {
        return new SignUpFragmentSubcomponentFactory(authComponent.appComponent, authComponent.self);
    }
}
