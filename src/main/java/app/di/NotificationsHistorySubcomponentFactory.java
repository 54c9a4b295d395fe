/*
 * Supplies the injector for the notifications-history fragment and builds it from the app
 * component only.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment;

public final class NotificationsHistorySubcomponentFactory implements AndroidInjector.Factory<NotificationsHistoryFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent parameter is not kept, so injection reads nothing from it.
     */
    public NotificationsHistorySubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<NotificationsHistoryFragment> create(NotificationsHistoryFragment notificationsHistoryFragment) {
        // The fragment argument is unused, and a new injector is returned on each call.
        return new NotificationsHistoryFragmentInjector(appComponent);
    }
}
