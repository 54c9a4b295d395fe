/*
 * Supplies an OnboardingViewPagerFragment with analytics, a configurator and preferences, each
 * fetched through its provider on the app component when injection runs.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.onboarding.OnboardingViewPagerFragment;

/**
 * {@link OnboardingViewPagerFragment} sub-component.
 */
public final class OnboardingViewPagerFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public OnboardingViewPagerFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // A wrong argument type throws here before any of the three fields is set.
    OnboardingViewPagerFragment injectee = (OnboardingViewPagerFragment) __instance;
    injectOnboardingViewPagerFragment(injectee);
  }

  private void injectOnboardingViewPagerFragment(OnboardingViewPagerFragment instance) {
    instance.analytics = component.analyticsProvider.get();
    instance.configurator = component.configuratorProvider.get();
    // appPreferences is filled from workManagerProvider, so a change to that provider's type
    // affects this field.
    instance.appPreferences = component.workManagerProvider.get();
  }
}
