/*
 * Injects the pre-orders fragment with a view-model factory and a pre-orders adapter configured by
 * the app component's configurator.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersAdapter;
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragment;

public final class PreOrdersFragmentInjector implements AndroidInjector<PreOrdersFragment> {
    public final DaggerAppComponent appComponent;

    public PreOrdersFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PreOrdersFragment preOrdersFragment) {
        preOrdersFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // The adapter is constructed right here, so every injected fragment receives its own
        // PreOrdersAdapter rather than a shared one.
        preOrdersFragment.adapter = new PreOrdersAdapter(appComponent.configuratorProvider.get());
    }
}
