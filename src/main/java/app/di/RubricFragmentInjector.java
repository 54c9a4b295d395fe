/*
 * Injects a RubricOffersFragment with view-model factories, an offers adapter, a store and
 * analytics, all drawn from the shared app component when inject runs.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragment;

/**
 * {@link RubricOffersFragment} sub-component.
 */
public final class RubricFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public RubricFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    RubricOffersFragment injectee = (RubricOffersFragment) __instance;
    injectRubricOffersFragment(injectee);
  }

  private void injectRubricOffersFragment(RubricOffersFragment instance) {
    instance.viewModelFactories = component.viewModelFactory.get();
    // The adapter comes from a static helper on DaggerAppComponent that takes the component, not
    // from a provider field, so a new call happens on each injection.
    instance.adapter = DaggerAppComponent.createOffersAdapter(component);
    instance.protoStore = component.workerStoreProvider.get();
    instance.analytics = component.analyticsProvider.get();
  }
}
