/*
 * For each non-null SplashFragment, returns a new SplashMembersInjector over the app component.
 * Its constructor takes an AuthComponent where the other factories here take the MainActivity
 * subcomponent. Null throws NullPointerException("instance").
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.splash.SplashFragment;

public final class SplashInjectorFactory implements AndroidInjector.Factory<SplashFragment> {
    public final DaggerAppComponent component;

    public SplashInjectorFactory(DaggerAppComponent component, AuthComponent authComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<SplashFragment> create(SplashFragment instance) {
        if (instance != null) {
            return new SplashMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
