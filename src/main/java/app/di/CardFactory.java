/*
 * Registered under CardFragment in MainActivitySubcomponent; each get() builds a new
 * CardFragmentInjectorFactory from the subcomponent's app component and self reference.
 */
package app.di;

import javax.inject.Provider;

public final class CardFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public CardFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new CardFragmentInjectorFactory(injector.appComponent, injector.selfInjector);
    }
}
