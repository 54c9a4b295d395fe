/*
 * Creates a ParticipateMembersInjector bound to the app component for every non-null
 * ToParticipateInSocialProjectFragment, returning a new injector per call. A null fragment throws
 * NullPointerException("instance") and no injector is produced.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment;

public final class ParticipateInjectorFactory implements AndroidInjector.Factory<ToParticipateInSocialProjectFragment> {
    public final DaggerAppComponent component;

    public ParticipateInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ToParticipateInSocialProjectFragment> create(ToParticipateInSocialProjectFragment instance) {
        if (instance != null) {
            return new ParticipateMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
