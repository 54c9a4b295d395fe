/*
 * Fills an authentication fragment's view-model factory and configurator from providers on the app
 * component, which is its only state.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment;

public final class AuthenticationFragmentInjector implements AndroidInjector<AuthenticationFragment> {
    public final DaggerAppComponent appComponent;

    public AuthenticationFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(AuthenticationFragment authenticationFragment) {
        // Both providers are queried at injection time, so their scope decides whether fragments
        // share instances.
        authenticationFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        authenticationFragment.configurator = appComponent.configuratorProvider.get();
    }
}
