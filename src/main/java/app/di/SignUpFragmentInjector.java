/*
 * Sets a SignUpFragment's view-model factories from the app component's viewModelFactory provider,
 * through a cast in inject and a typed helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

/**
 * {@link SignUpFragment} sub-component.
 */
public final class SignUpFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public SignUpFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Other argument types throw ClassCastException; null passes the cast and fails at the field
    // write.
    SignUpFragment injectee = (SignUpFragment) __instance;
    injectSignUpFragment(injectee);
  }

  private void injectSignUpFragment(SignUpFragment instance) {
    instance.viewModelFactories = component.viewModelFactory.get();
  }
}
