/*
 * Fills a PreOrderFragment's viewModelFactories field from the app component, using the injector
 * that PreOrderSubcomponentFactory creates for each fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.pre_order.PreOrderFragment;

public final class PreOrderMembersInjector implements AndroidInjector<PreOrderFragment> {

    public final DaggerAppComponent component;

    public PreOrderMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(PreOrderFragment instance) {
        // Calls get() on each injection; whether fragments share the result depends on that
        // provider.
        instance.viewModelFactories = component.viewModelFactory.get();
    }
}
