/*
 * Injects the shops fragment with a view-model factory and an appPreferences value from
 * workManagerProvider, read at injection time.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment;

public final class ShopsFragmentInjector implements AndroidInjector<ShopsFragment> {
    public final DaggerAppComponent appComponent;

    public ShopsFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(ShopsFragment shopsFragment) {
        shopsFragment.viewModelFactory = this.appComponent.viewModelFactoryProvider.get();
        // The shop-selector fragment and ConsumerReceiver draw appPreferences from this same
        // provider.
        shopsFragment.appPreferences = appComponent.workManagerProvider.get();
    }
}
