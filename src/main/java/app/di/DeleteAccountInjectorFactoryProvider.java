/*
 * Builds DeleteAccountSecondStepFragmentSubcomponentFactory objects from the main activity's
 * component, typed only as Object by the Provider interface.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link DeleteAccountSecondStepFragmentSubcomponentFactory} instances.
 */
public final class DeleteAccountInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public DeleteAccountInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Every call yields a new factory holding the component's appComponent and selfInjector.
    return new DeleteAccountSecondStepFragmentSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
