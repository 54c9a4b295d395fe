/*
 * After confirming that the seed is an OrderFragment, create returns a new OrderFragmentInjector
 * bound to the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.order.OrderFragment;

/**
 * {@link OrderFragment} sub-component.
 */
public final class OrderFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public OrderFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((OrderFragment) seed).getClass();
    // The cast above throws on null or another type, so this line always sees a valid seed.
    return new OrderFragmentInjector(component);
  }
}
