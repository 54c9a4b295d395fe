/*
 * Sets an OrderFragment's view-model factory from the app component's viewModelFactory provider,
 * through a cast in inject and a typed private helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.order.OrderFragment;

/**
 * {@link OrderFragment} sub-component.
 */
public final class OrderFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public OrderFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Fails with ClassCastException for an argument of any other type.
    OrderFragment injectee = (OrderFragment) __instance;
    injectOrderFragment(injectee);
  }

  private void injectOrderFragment(OrderFragment instance) {
    instance.viewModelFactory = component.viewModelFactory.get();
  }
}
