/*
 * Injects a sign-in fragment's viewModelFactories field from the app component's viewModelFactory
 * provider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class SignInFragmentInjector implements AndroidInjector<SignInFragment> {

    public final DaggerAppComponent appComponent;

    public SignInFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(SignInFragment instance) {
        // The provider is queried on each inject call; no other member is set.
        instance.viewModelFactories = appComponent.viewModelFactory.get();
    }
}
