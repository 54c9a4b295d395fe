/*
 * Injects a SocialProjectDetailFragment with view-model factories from the app component; inject
 * is the single entry point and casts the object before the typed helper writes the field.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragment;

/**
 * {@link SocialProjectDetailFragment} sub-component.
 */
public final class SocialProjectDetailFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public SocialProjectDetailFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Throws ClassCastException when the injector is given any other type.
    SocialProjectDetailFragment injectee = (SocialProjectDetailFragment) __instance;
    injectSocialProjectDetailFragment(injectee);
  }

  private void injectSocialProjectDetailFragment(SocialProjectDetailFragment instance) {
    // get() runs on every inject call, so a fragment injected again receives whatever the provider
    // returns at that time.
    instance.viewModelFactories = component.viewModelFactory.get();
  }
}
