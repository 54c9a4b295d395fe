/*
 * Gives a RubricsFragment its view-model factory, configurator and analytics from providers on the
 * app component; inject casts the argument and delegates to the typed helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;

/**
 * {@link RubricsFragment} sub-component.
 */
public final class RubricsFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public RubricsFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Throws ClassCastException for any argument that is not a RubricsFragment, before any field
    // is written.
    RubricsFragment injectee = (RubricsFragment) __instance;
    injectRubricsFragment(injectee);
  }

  private void injectRubricsFragment(RubricsFragment instance) {
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
    instance.configurator = component.configuratorProvider.get();
    instance.analytics = component.analyticsProvider.get();
  }
}
