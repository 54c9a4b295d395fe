/*
 * For each non-null OtherFragment, returns a new OtherMembersInjector holding the app component.
 * Passing null throws NullPointerException("instance") instead.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.other.OtherFragment;

public final class OtherInjectorFactory implements AndroidInjector.Factory<OtherFragment> {
    public final DaggerAppComponent component;

    public OtherInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<OtherFragment> create(OtherFragment instance) {
        if (instance != null) {
            return new OtherMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
