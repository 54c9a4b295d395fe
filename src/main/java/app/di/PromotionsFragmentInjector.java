/*
 * Injects the promotions list fragment with a view-model factory read from
 * viewModelFactoryProvider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.promotions.PromotionsFragment;

public final class PromotionsFragmentInjector implements AndroidInjector<PromotionsFragment> {
    public final DaggerAppComponent appComponent;

    public PromotionsFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PromotionsFragment promotionsFragment) {
        // Unlike the single-promotion injector, this sets no adapter, store or analytics.
        promotionsFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
    }
}
