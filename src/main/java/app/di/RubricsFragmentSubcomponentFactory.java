/*
 * Builds RubricsFragment injectors: create confirms the seed type, then returns a new injector
 * bound to the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;

/**
 * {@link RubricsFragment} sub-component.
 */
public final class RubricsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public RubricsFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((RubricsFragment) seed).getClass();
    // The cast above has already rejected null and seeds of other types.
    return new RubricsFragmentInjector(component);
  }
}
