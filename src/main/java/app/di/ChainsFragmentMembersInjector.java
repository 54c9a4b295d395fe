/*
 * Fills a ChainsFragment's viewModelFactory field from the app component's
 * viewModelFactoryProvider, using the injector that ChainsFragmentSubcomponentFactory creates for
 * each fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.chains.ChainsFragment;

public final class ChainsFragmentMembersInjector implements AndroidInjector<ChainsFragment> {

    public final DaggerAppComponent component;

    public ChainsFragmentMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(ChainsFragment instance) {
        // A new get() on every injection; whether fragments share the result depends on that
        // provider.
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
    }
}
