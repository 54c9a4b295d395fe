/*
 * Injects a ConsumerReceiver by setting its appPreferences field from the app component's
 * workManagerProvider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.receivers.ConsumerReceiver;

public final class ConsumerReceiverInjector implements AndroidInjector<ConsumerReceiver> {
    public final DaggerAppComponent appComponent;
    public ConsumerReceiverInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(ConsumerReceiver consumerReceiver) {
        // The same provider also fills appPreferences in the shop and shop-selector fragment
        // injectors.
        consumerReceiver.appPreferences = this.appComponent.workManagerProvider.get();
    }
}
