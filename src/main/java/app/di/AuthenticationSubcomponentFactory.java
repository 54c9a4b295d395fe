/*
 * Creates the injector for an authentication fragment and hands it only the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment;

public final class AuthenticationSubcomponentFactory implements AndroidInjector.Factory<AuthenticationFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The auth component argument is accepted but not stored, so nothing from it reaches the
     * injector.
     */
    public AuthenticationSubcomponentFactory(DaggerAppComponent appComponent, AuthComponent authComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<AuthenticationFragment> create(AuthenticationFragment authenticationFragment) {
        // The fragment argument is unused; each call returns a new injector bound to the stored
        // app component.
        return new AuthenticationFragmentInjector(appComponent);
    }
}
