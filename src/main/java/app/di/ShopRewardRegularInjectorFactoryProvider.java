/*
 * Produces ShopRewardRegularSubcomponentFactory objects from the main activity's component,
 * handing each out as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link ShopRewardRegularSubcomponentFactory} instances.
 */
public final class ShopRewardRegularInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public ShopRewardRegularInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Each call creates its own factory around the component's appComponent and selfInjector, read
    // when get() runs.
    return new ShopRewardRegularSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
