/*
 * Supplies a PromotionsFragmentInjector for the promotions list fragment, built from the app
 * component alone.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.promotions.PromotionsFragment;

public final class PromotionsSubcomponentFactory implements AndroidInjector.Factory<PromotionsFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent parameter is not kept, and create ignores the fragment it
     * receives.
     */
    public PromotionsSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<PromotionsFragment> create(PromotionsFragment promotionsFragment) {
        return new PromotionsFragmentInjector(appComponent);
    }
}
