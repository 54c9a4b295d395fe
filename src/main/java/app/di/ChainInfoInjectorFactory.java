/*
 * For each non-null ChainInfoFragment, returns a new ChainInfoMembersInjector bound to the app
 * component. Nothing is cached, so repeated calls give separate injectors. A null fragment throws
 * NullPointerException("instance").
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragment;

public final class ChainInfoInjectorFactory implements AndroidInjector.Factory<ChainInfoFragment> {
    public final DaggerAppComponent component;

    public ChainInfoInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<ChainInfoFragment> create(ChainInfoFragment instance) {
        if (instance != null) {
            return new ChainInfoMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
