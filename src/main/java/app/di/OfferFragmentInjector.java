/*
 * Fills an OfferFragment with view-model factories and a data store, both pulled from providers on
 * the app component when inject is called.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offer.OfferFragment;

/**
 * {@link OfferFragment} sub-component.
 */
public final class OfferFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public OfferFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    OfferFragment injectee = (OfferFragment) __instance;
    injectOfferFragment(injectee);
  }

  private void injectOfferFragment(OfferFragment instance) {
    instance.viewModelFactories = component.viewModelFactory.get();
    // warnScheduleDataStore is filled from workerStoreProvider, so a change to that provider's
    // type reaches this field.
    instance.warnScheduleDataStore = component.workerStoreProvider.get();
  }
}
