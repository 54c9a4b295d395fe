/*
 * Produces RanksFragmentSubcomponentFactory objects from the main activity's component, typed only
 * as Object for the Provider interface.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link RanksFragmentSubcomponentFactory} instances.
 */
public final class RanksInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public RanksInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // No caching: each call passes the component's appComponent and selfInjector to a new factory.
    return new RanksFragmentSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
