/*
 * Supplies NotificationsHistorySubcomponentFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class NotificationsHistoryInjectorFactoryProvider implements Provider<Object> {
    /**
     * Held for the provider's lifetime; its appComponent and selfInjector are read on each get()
     * and handed to a new factory.
     */
    public final MainActivitySubcomponent activityComponent;

    public NotificationsHistoryInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new NotificationsHistorySubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
