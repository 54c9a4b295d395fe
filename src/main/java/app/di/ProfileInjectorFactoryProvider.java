/*
 * Produces ProfileSubcomponentFactory objects from the main activity's component, one new object
 * per request.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link ProfileSubcomponentFactory} instances.
 */
public final class ProfileInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public ProfileInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // The factory receives the component's appComponent and selfInjector, read when get() runs
    // rather than when the provider was built.
    return new ProfileSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
