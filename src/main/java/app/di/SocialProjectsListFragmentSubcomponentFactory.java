/*
 * Makes injectors for SocialProjectsListFragment: create checks the seed type and returns a new
 * SocialProjectsListMembersInjector holding the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragment;

/**
 * {@link SocialProjectsListFragment} sub-component.
 */
public final class SocialProjectsListFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public SocialProjectsListFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((SocialProjectsListFragment) seed).getClass();
    // Each call builds a separate injector; the seed only serves the cast check above and is not
    // passed on.
    return new SocialProjectsListMembersInjector(component);
  }
}
