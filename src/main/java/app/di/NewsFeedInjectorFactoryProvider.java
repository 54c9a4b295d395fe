/*
 * Builds NewsFeedSubcomponentFactory objects from the main activity's component; callers receive
 * them typed only as Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Provides {@link NewsFeedSubcomponentFactory} instances.
 */
public final class NewsFeedInjectorFactoryProvider implements Provider<Object> {
  public final MainActivitySubcomponent component;

  public NewsFeedInjectorFactoryProvider(MainActivitySubcomponent component) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public Object get() {
    // Nothing is cached, so each get() returns a distinct factory holding the component's
    // appComponent and selfInjector.
    return new NewsFeedSubcomponentFactory(
        component.appComponent,
        component.selfInjector);
  }
}
