/*
 * Produces TransactionsInjectorFactory objects from the main activity's component, returned as
 * plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link TransactionsInjectorFactory} instances.
 */
public final class TransactionsHistoryInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public TransactionsHistoryInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // No caching: every call gives a new factory the component's appComponent and selfInjector,
    // read at call time.
    return new TransactionsInjectorFactory(
        component.appComponent,
        component.selfInjector);
  }
}
