/*
 * Dagger-Android factory: for each non-null AboutDeveloperFragment it returns a new
 * AboutDeveloperMembersInjector that holds the app component. A null fragment throws
 * NullPointerException with the message "instance", and no injector is made.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.about_developer.AboutDeveloperFragment;

public final class AboutDeveloperInjectorFactory implements AndroidInjector.Factory<AboutDeveloperFragment> {
    public final DaggerAppComponent component;

    public AboutDeveloperInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<AboutDeveloperFragment> create(AboutDeveloperFragment instance) {
        if (instance != null) {
            return new AboutDeveloperMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
