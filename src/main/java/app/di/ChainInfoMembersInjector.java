package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragment;

/**
 * Sets ChainInfoFragment's viewModelFactories from the component's viewModelFactory provider,
 * calling get() again on every inject. A null fragment throws NullPointerException before anything
 * is assigned.
 */
public final class ChainInfoMembersInjector implements AndroidInjector<ChainInfoFragment> {
    public final DaggerAppComponent component;

    public ChainInfoMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ChainInfoFragment instance) {
        if (instance != null) {
            instance.viewModelFactories = this.component.viewModelFactory.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
