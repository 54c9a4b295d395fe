/*
 * Gives a ChainFragment its viewModelFactories from the component's viewModelFactory provider on
 * every inject call. A null instance throws NullPointerException instead.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.chain.ChainFragment;

public final class ChainMembersInjector implements AndroidInjector<ChainFragment> {
    public final DaggerAppComponent component;

    public ChainMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ChainFragment instance) {
        if (instance != null) {
            instance.viewModelFactories = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
