/*
 * Checks that the seed is a FaqFragment, then returns a new FaqFragmentInjector over the app
 * component; that injector builds a lenient Gson for the fragment.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.faq.FaqFragment;

/**
 * {@link FaqFragment} sub-component.
 */
public final class FaqFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public FaqFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((FaqFragment) seed).getClass();
    // The cast above throws on null or a foreign type before this line runs.
    return new FaqFragmentInjector(component);
  }
}
