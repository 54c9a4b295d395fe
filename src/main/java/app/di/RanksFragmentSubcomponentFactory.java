/*
 * Returns a new RanksFragmentInjector around the app component for each seed that passes the
 * RanksFragment cast.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.ranks.RanksFragment;

/**
 * {@link RanksFragment} sub-component.
 */
public final class RanksFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public RanksFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((RanksFragment) seed).getClass();
    // Reached only after the cast above has rejected null and other types.
    return new RanksFragmentInjector(component);
  }
}
