/*
 * Supplies ShopInjectorFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class ShopInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ShopInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Each get() constructs a fresh factory from the activity component's appComponent and
        // selfInjector.
        return new ShopInjectorFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
