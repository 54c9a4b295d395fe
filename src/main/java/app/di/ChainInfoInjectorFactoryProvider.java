/*
 * On each get(), builds a new ChainInfoInjectorFactory from the MainActivity subcomponent's
 * appComponent and selfInjector fields. The factory is therefore created at lookup time, not when
 * this provider is built.
 */
package app.di;

import javax.inject.Provider;

public final class ChainInfoInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ChainInfoInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ChainInfoInjectorFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
