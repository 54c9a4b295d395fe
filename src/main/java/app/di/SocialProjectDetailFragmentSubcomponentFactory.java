/*
 * Returns a new SocialProjectDetailFragmentInjector bound to the app component once the seed
 * passes the SocialProjectDetailFragment cast.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragment;

/**
 * {@link SocialProjectDetailFragment} sub-component.
 */
public final class SocialProjectDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public SocialProjectDetailFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((SocialProjectDetailFragment) seed).getClass();
    // The cast above throws for null or another type, so this line only runs with a valid seed,
    // which is not kept.
    return new SocialProjectDetailFragmentInjector(component);
  }
}
