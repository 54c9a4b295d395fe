/*
 * Produces ShopSelectorSubcomponentFactory objects from the main activity's component, typed only
 * as Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link ShopSelectorSubcomponentFactory} instances.
 */
public final class ShopSelectorInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public ShopSelectorInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // A new factory per call, holding the component's appComponent and selfInjector; no instance
    // is kept.
    return new ShopSelectorSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
