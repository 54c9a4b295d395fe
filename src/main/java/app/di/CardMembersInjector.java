/*
 * Injects a CardFragment's three fields from the app component's providers, making a new
 * UpdateManager for each fragment it injects.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.dlp.core.update.UpdateManager;
import ua.com.wl.presentation.screens.card.CardFragment;

/** Fills the card screen's members: its view models, the configuration and the in-app update check. */
public final class CardMembersInjector implements AndroidInjector<CardFragment> {
    public final DaggerAppComponent component;
    public final MainActivitySubcomponent activityComponent;

    public CardMembersInjector(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(CardFragment instance) {
        // A null fragment fails at once with NullPointerException, before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
        instance.configurator = component.configuratorProvider.get();
        // The update manager wraps whatever appUpdateProvider returns, and it is not shared
        // between injected fragments.
        instance.updateManager = new UpdateManager(component.appUpdateProvider.get());
    }
}
