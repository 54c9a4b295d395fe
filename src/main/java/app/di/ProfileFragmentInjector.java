/*
 * Injects the profile fragment with a view-model factory and an InputValidator built around the
 * configurator.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.profile.ProfileFragment;
import ua.com.wl.utils.InputValidator;

public final class ProfileFragmentInjector implements AndroidInjector<ProfileFragment> {

    public final DaggerAppComponent appComponent;

    public ProfileFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileFragment instance) {
        instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // A fresh InputValidator is created on each inject call, using the configurator returned
        // at that moment.
        instance.validator = new InputValidator(this.appComponent.configuratorProvider.get());
    }
}
