/*
 * Builds the notifications service injector from the app component; like the receiver factory, it
 * takes no parent component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.services.NotificationsService;

public final class NotificationsServiceSubcomponentFactory implements AndroidInjector.Factory<NotificationsService> {
    public final DaggerAppComponent appComponent;

    public NotificationsServiceSubcomponentFactory(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<NotificationsService> create(NotificationsService notificationsService) {
        // The service argument is unused, and each call yields a fresh injector.
        return new NotificationsServiceInjector(appComponent);
    }
}
