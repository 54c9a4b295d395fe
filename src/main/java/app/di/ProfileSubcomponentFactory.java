/*
 * Produces the profile fragment injector from the app component each time create is called.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.profile.ProfileFragment;

public final class ProfileSubcomponentFactory implements AndroidInjector.Factory<ProfileFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent parameter is not stored, and create ignores its fragment
     * argument.
     */
    public ProfileSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ProfileFragment> create(ProfileFragment profileFragment) {
        return new ProfileFragmentInjector(appComponent);
    }
}
