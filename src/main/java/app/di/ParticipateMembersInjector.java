/*
 * Injects a ToParticipateInSocialProjectFragment by setting its viewModelFactories from the
 * component's viewModelFactory provider, fetched again on each call. A null fragment throws
 * NullPointerException before any assignment.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment;

public final class ParticipateMembersInjector implements AndroidInjector<ToParticipateInSocialProjectFragment> {
    public final DaggerAppComponent component;

    public ParticipateMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ToParticipateInSocialProjectFragment instance) {
        if (instance != null) {
            instance.viewModelFactories = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
