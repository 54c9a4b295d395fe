/*
 * Injects the notifications-history fragment with a view-model factory and a list adapter built
 * around the app component's configurator.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryAdapter;
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment;

public final class NotificationsHistoryFragmentInjector implements AndroidInjector<NotificationsHistoryFragment> {
    public final DaggerAppComponent appComponent;

    public NotificationsHistoryFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationsHistoryFragment notificationsHistoryFragment) {
        notificationsHistoryFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // The adapter is constructed directly on every inject call instead of coming from a
        // provider, so each injected fragment gets its own NotificationsHistoryAdapter, configured
        // with whatever the configurator provider returns at that moment.
        notificationsHistoryFragment.adapter = new NotificationsHistoryAdapter(appComponent.configuratorProvider.get());
    }
}
