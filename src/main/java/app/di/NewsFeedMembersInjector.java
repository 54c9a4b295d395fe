/*
 * Fills a NewsFeedFragment's viewModelFactories field from the app component, using the injector
 * that NewsFeedSubcomponentFactory creates for each fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.news.NewsFeedFragment;

public final class NewsFeedMembersInjector implements AndroidInjector<NewsFeedFragment> {

    public final DaggerAppComponent component;

    public NewsFeedMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(NewsFeedFragment instance) {
        // Calls get() on each injection; whether fragments share the result depends on that
        // provider.
        instance.viewModelFactories = component.viewModelFactory.get();
    }
}
