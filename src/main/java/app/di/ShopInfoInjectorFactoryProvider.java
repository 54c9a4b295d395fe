/*
 * Supplies ShopInfoInjectorFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class ShopInfoInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ShopInfoInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // One new factory per call, built from the activity component's appComponent and
        // selfInjector.
        return new ShopInfoInjectorFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
