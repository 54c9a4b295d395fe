/*
 * For each non-null HomeFragment, returns a new HomeMembersInjector built from the app component.
 * A null fragment throws NullPointerException("instance") rather than yielding an injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.home.HomeFragment;

public final class HomeInjectorFactory implements AndroidInjector.Factory<HomeFragment> {
    public final DaggerAppComponent component;

    public HomeInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<HomeFragment> create(HomeFragment instance) {
        if (instance != null) {
            return new HomeMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
