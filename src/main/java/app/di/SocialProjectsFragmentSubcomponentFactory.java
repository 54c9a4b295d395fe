package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.social_projects.SocialProjectsFragment;

/**
 * {@link SocialProjectsFragment} sub-component.
 */
public final class SocialProjectsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public SocialProjectsFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) { }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((SocialProjectsFragment) seed).getClass();
    // An injector that fills nothing (the screen has no injected members) is returned on each
    // call, but only after the seed is confirmed to be a non-null SocialProjectsFragment.
    return instance -> { };
  }
}
