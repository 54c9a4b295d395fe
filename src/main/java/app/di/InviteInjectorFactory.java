/*
 * Creates an InviteMembersInjector bound to the app component for every non-null InviteFragment,
 * one new injector per call. A null fragment throws NullPointerException with the message
 * "instance".
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.referral.invite.InviteFragment;

public final class InviteInjectorFactory implements AndroidInjector.Factory<InviteFragment> {
    public final DaggerAppComponent component;

    public InviteInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<InviteFragment> create(InviteFragment instance) {
        if (instance != null) {
            return new InviteMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
