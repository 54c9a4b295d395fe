/*
 * Creates SignUpFragment injectors under the auth component; each create checks the seed and wraps
 * the app component in a new injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

/**
 * {@link SignUpFragment} sub-component.
 */
public final class SignUpFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public SignUpFragmentSubcomponentFactory(DaggerAppComponent component, AuthComponent authComponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((SignUpFragment) seed).getClass();
    // Reached only after the cast accepts a non-null SignUpFragment.
    return new SignUpFragmentInjector(component);
  }
}
