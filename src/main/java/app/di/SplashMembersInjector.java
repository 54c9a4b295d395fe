/*
 * Injects a SplashFragment in three assignments, each resolved from a component provider at inject
 * time. The viewModelFactory comes from viewModelFactoryProvider, appPreferences from
 * workManagerProvider, and configurator from configuratorProvider. A null fragment throws
 * NullPointerException before any of them is set.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.splash.SplashFragment;

public final class SplashMembersInjector implements AndroidInjector<SplashFragment> {
    public final DaggerAppComponent component;

    public SplashMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(SplashFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            instance.appPreferences = this.component.workManagerProvider.get();
            instance.configurator = this.component.configuratorProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
