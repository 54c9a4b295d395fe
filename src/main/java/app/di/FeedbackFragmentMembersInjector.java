/*
 * Assigns FeedbackFragment's viewModelFactory from the component's viewModelFactoryProvider,
 * resolved afresh on each inject. A null fragment throws NullPointerException, so no partial
 * injection occurs.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.feedback.FeedbackFragment;

public final class FeedbackFragmentMembersInjector implements AndroidInjector<FeedbackFragment> {
    public final DaggerAppComponent component;

    public FeedbackFragmentMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(FeedbackFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
