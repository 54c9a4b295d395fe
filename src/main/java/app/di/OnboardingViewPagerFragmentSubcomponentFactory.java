/*
 * Makes OnboardingViewPagerFragment injectors under the auth component rather than the
 * main-activity one; create checks the seed and returns a fresh injector around the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.onboarding.OnboardingViewPagerFragment;

/**
 * {@link OnboardingViewPagerFragment} sub-component.
 */
public final class OnboardingViewPagerFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public OnboardingViewPagerFragmentSubcomponentFactory(DaggerAppComponent component, AuthComponent authComponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((OnboardingViewPagerFragment) seed).getClass();
    // Runs only after the cast above accepts a non-null OnboardingViewPagerFragment.
    return new OnboardingViewPagerFragmentInjector(component);
  }
}
