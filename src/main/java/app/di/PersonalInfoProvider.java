/*
 * Provider: each get() builds a new NotificationsServiceSubcomponentFactory from the app
 * component's selfComponent, so lookups never share a factory.
 */
package app.di;

import javax.inject.Provider;

public final class PersonalInfoProvider implements Provider<Object> {
    public final DaggerAppComponent component;

    public PersonalInfoProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new NotificationsServiceSubcomponentFactory(this.component.selfComponent);
    }
}
