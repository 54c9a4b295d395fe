package app.di;

import com.google.gson.GsonBuilder;
import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.faq.FaqFragment;

/**
 * {@link FaqFragment} sub-component.
 */
public final class FaqFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public FaqFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    FaqFragment injectee = (FaqFragment) __instance;
    injectFaqFragment(injectee);
  }

  private void injectFaqFragment(FaqFragment instance) {
    // Calling getClass() here only forces a NullPointerException when networkModule is null. The
    // call's result is discarded.
    component.networkModule.getClass();
    // A fresh builder is made per injection. Lenient parsing is set before create() produces the gson value.
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    instance.gson = builder.create();
  }
}
