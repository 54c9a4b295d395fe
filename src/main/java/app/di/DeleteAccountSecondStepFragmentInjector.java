/*
 * Injects a DeleteAccountSecondStepFragment with one view-model factory taken from the app
 * component; inject is the entry point and passes the cast object to the typed helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragment;

/**
 * {@link DeleteAccountSecondStepFragment} sub-component.
 */
public final class DeleteAccountSecondStepFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public DeleteAccountSecondStepFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Throws ClassCastException for any other type, so an injector paired with the wrong fragment
    // fails on its first call.
    DeleteAccountSecondStepFragment injectee = (DeleteAccountSecondStepFragment) __instance;
    injectDeleteAccountSecondStepFragment(injectee);
  }

  private void injectDeleteAccountSecondStepFragment(DeleteAccountSecondStepFragment instance) {
    // get() runs again on each injection; whether the same factory comes back depends on the
    // provider.
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
  }
}
