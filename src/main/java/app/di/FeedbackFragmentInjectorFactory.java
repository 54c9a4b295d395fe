/*
 * Builds a FeedbackFragmentMembersInjector around the app component for every non-null
 * FeedbackFragment, returning a new one per call. A null fragment throws
 * NullPointerException("instance").
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.feedback.FeedbackFragment;

public final class FeedbackFragmentInjectorFactory implements AndroidInjector.Factory<FeedbackFragment> {
    public final DaggerAppComponent component;

    public FeedbackFragmentInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<FeedbackFragment> create(FeedbackFragment instance) {
        if (instance != null) {
            return new FeedbackFragmentMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
