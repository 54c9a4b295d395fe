/*
 * Gives a RanksFragment its view-model factory from the app component; inject casts the argument
 * and forwards it to the typed helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.ranks.RanksFragment;

/**
 * {@link RanksFragment} sub-component.
 */
public final class RanksFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public RanksFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Any argument that is not a RanksFragment throws ClassCastException here.
    RanksFragment injectee = (RanksFragment) __instance;
    injectRanksFragment(injectee);
  }

  private void injectRanksFragment(RanksFragment instance) {
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
  }
}
