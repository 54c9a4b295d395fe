package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.main.MainActivity;

/**
 * For a non-null MainActivity, builds a new MainActivitySubcomponent from the app component and
 * that activity, and returns it as the activity's injector. A null activity throws
 * NullPointerException("instance").
 */
public final class MainActivityProvider implements AndroidInjector.Factory<MainActivity> {
    public final DaggerAppComponent component;

    public MainActivityProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<MainActivity> create(MainActivity instance) {
        if (instance != null) {
            return new MainActivitySubcomponent(this.component, instance);
        }
        throw new NullPointerException("instance");
    }
}
