/*
 * Injects an InviteFragment by assigning viewModelFactory from the component's
 * viewModelFactoryProvider, which is resolved anew on each call. All work happens inside the
 * non-null branch. A null fragment skips every provider call and throws NullPointerException.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.referral.invite.InviteFragment;

public final class InviteMembersInjector implements AndroidInjector<InviteFragment> {
    public final DaggerAppComponent component;

    public InviteMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(InviteFragment instance) {
        if (instance != null) {
            Configurator configurator = this.component.configuratorProvider.get();
            instance.getClass();
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
