/*
 * Creates the sign-in fragment injector from the app component each time create is called.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class SignInSubcomponentFactory implements AndroidInjector.Factory<SignInFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The auth component argument is accepted but not stored.
     */
    public SignInSubcomponentFactory(DaggerAppComponent appComponent, AuthComponent authComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<SignInFragment> create(SignInFragment signInFragment) {
        return new SignInFragmentInjector(appComponent);
    }
}
