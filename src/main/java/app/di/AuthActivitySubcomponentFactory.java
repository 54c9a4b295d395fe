/*
 * Creates the injector for an AuthActivity by building a new AuthComponent over the app component
 * on every create call.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.auth.AuthActivity;

public final class AuthActivitySubcomponentFactory implements AndroidInjector.Factory<AuthActivity> {

    public final DaggerAppComponent appComponent;

    public AuthActivitySubcomponentFactory(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<AuthActivity> create(AuthActivity instance) {
        // Calls a method on the activity so that a null activity throws NullPointerException
        // before an AuthComponent is built.
        instance.getClass();
        return new AuthComponent(appComponent);
    }
}
