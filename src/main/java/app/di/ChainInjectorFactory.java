/*
 * Maps each non-null ChainFragment to a new ChainMembersInjector built from the app component.
 * Passing null throws NullPointerException with the message "instance".
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.chain.ChainFragment;

public final class ChainInjectorFactory implements AndroidInjector.Factory<ChainFragment> {
    public final DaggerAppComponent component;

    public ChainInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ChainFragment> create(ChainFragment instance) {
        if (instance != null) {
            return new ChainMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
