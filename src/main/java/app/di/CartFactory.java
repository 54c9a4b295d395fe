/*
 * Stored as inviteProvider and registered under InviteFragment; each get() builds a new
 * InviteInjectorFactory from the activity subcomponent's app component and self reference.
 */
package app.di;

import javax.inject.Provider;

public final class CartFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public CartFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new InviteInjectorFactory(injector.appComponent, injector.selfInjector);
    }
}
