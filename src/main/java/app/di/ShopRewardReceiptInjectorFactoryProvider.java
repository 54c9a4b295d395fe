/*
 * Produces ShopRewardReceiptSubcomponentFactory objects from the main activity's component,
 * handing each out as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link ShopRewardReceiptSubcomponentFactory} instances.
 */
public final class ShopRewardReceiptInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public ShopRewardReceiptInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Nothing is reused between calls; the new factory gets the component's appComponent and
    // selfInjector.
    return new ShopRewardReceiptSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
