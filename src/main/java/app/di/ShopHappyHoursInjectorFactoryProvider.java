/*
 * Produces HappyHoursInjectorFactory objects from the main activity's component, returned as plain
 * Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link HappyHoursInjectorFactory} instances.
 */
public final class ShopHappyHoursInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public ShopHappyHoursInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Every get() builds a separate factory, handing it the component's appComponent and
    // selfInjector as they are at call time.
    return new HappyHoursInjectorFactory(
        component.appComponent,
        component.selfInjector);
  }
}
