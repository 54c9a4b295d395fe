/*
 * Produces SocialProjectsFragmentSubcomponentFactory objects from the main activity's component,
 * returned as plain Object through the Provider interface.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link SocialProjectsFragmentSubcomponentFactory} instances.
 */
public final class SocialProjectsInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public SocialProjectsInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Each get() builds a separate factory from the component's appComponent and selfInjector.
    return new SocialProjectsFragmentSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
