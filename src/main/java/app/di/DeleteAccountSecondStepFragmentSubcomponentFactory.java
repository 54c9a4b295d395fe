/*
 * Creates DeleteAccountSecondStepFragment injectors; each create checks the seed, then wraps the
 * stored app component in a new injector, so all injectors share one component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragment;

/**
 * {@link DeleteAccountSecondStepFragment} sub-component.
 */
public final class DeleteAccountSecondStepFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public DeleteAccountSecondStepFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((DeleteAccountSecondStepFragment) seed).getClass();
    // Only reached once the cast above has confirmed a non-null seed of the expected type.
    return new DeleteAccountSecondStepFragmentInjector(component);
  }
}
