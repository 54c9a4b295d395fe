/*
 * Builds the injector for a ConsumerReceiver from the app component alone; unlike the fragment
 * factories, its constructor takes no parent component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.receivers.ConsumerReceiver;

public final class ConsumerReceiverSubcomponentFactory implements AndroidInjector.Factory<ConsumerReceiver> {
    public final DaggerAppComponent appComponent;
    public ConsumerReceiverSubcomponentFactory(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ConsumerReceiver> create(ConsumerReceiver consumerReceiver) {
        // The receiver argument is unused, and each call yields a fresh injector bound to the
        // stored app component.
        return new ConsumerReceiverInjector(appComponent);
    }
}
