/*
 * Builds the promotion fragment injector from the app component on each create call.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;

public final class PromotionSubcomponentFactory implements AndroidInjector.Factory<PromotionFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent is accepted but never stored, so nothing from it reaches the
     * injector.
     */
    public PromotionSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<PromotionFragment> create(PromotionFragment promotionFragment) {
        return new PromotionFragmentInjector(appComponent);
    }
}
