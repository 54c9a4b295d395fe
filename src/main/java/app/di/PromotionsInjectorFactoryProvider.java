/*
 * Supplies PromotionsSubcomponentFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class PromotionsInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public PromotionsInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // A distinct factory per call, given the activity component's appComponent and
        // selfInjector; the return type is only Object.
        return new PromotionsSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
