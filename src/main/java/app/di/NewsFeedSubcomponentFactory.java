/*
 * Builds a fresh NewsFeedMembersInjector for each NewsFeedFragment from the stored app component;
 * the activity subcomponent it is given is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.news.NewsFeedFragment;

public final class NewsFeedSubcomponentFactory implements AndroidInjector.Factory<NewsFeedFragment> {

    public final DaggerAppComponent appComponent;

    public NewsFeedSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<NewsFeedFragment> create(NewsFeedFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // an injector is built.
        instance.getClass();
        return new NewsFeedMembersInjector(appComponent);
    }
}
