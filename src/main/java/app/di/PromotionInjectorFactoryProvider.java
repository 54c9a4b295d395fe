/*
 * Supplies PromotionSubcomponentFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class PromotionInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public PromotionInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Uncached: each get() constructs a new factory from the activity component's appComponent
        // and selfInjector.
        return new PromotionSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
