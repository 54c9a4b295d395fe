/*
 * Checks that the seed is an OrderRateFragment, then returns a new OrderRateMembersInjector that
 * holds the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment;

/**
 * {@link OrderRateFragment} sub-component.
 */
public final class OrderRateFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public OrderRateFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((OrderRateFragment) seed).getClass();
    // A fresh injector is made per call; the seed serves only the type check above and is not
    // passed in.
    return new OrderRateMembersInjector(component);
  }
}
