/*
 * Gives a CouponsFragment its view-model factory from the app component's provider; inject casts
 * the argument and delegates to the private helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.coupons.CouponsFragment;

/**
 * {@link CouponsFragment} sub-component.
 */
public final class CouponsFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public CouponsFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Other types throw ClassCastException; null passes the cast and then fails on the field
    // assignment.
    CouponsFragment injectee = (CouponsFragment) __instance;
    injectCouponsFragment(injectee);
  }

  private void injectCouponsFragment(CouponsFragment instance) {
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
  }
}
