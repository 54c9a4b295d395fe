/*
 * Checks that the seed is a RubricOffersFragment, then returns a new RubricFragmentInjector over
 * the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragment;

/**
 * {@link RubricOffersFragment} sub-component.
 */
public final class RubricFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public RubricFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((RubricOffersFragment) seed).getClass();
    // The injector built here targets RubricOffersFragment, the same type as the cast above.
    return new RubricFragmentInjector(component);
  }
}
