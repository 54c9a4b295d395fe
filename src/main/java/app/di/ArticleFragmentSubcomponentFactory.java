/*
 * Builds a fresh ArticleFragmentMembersInjector for each ArticleFragment; that injector reads only
 * from the app component it keeps here.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.article.ArticleFragment;

public final class ArticleFragmentSubcomponentFactory implements AndroidInjector.Factory<ArticleFragment> {

    public final DaggerAppComponent appComponent;

    public ArticleFragmentSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ArticleFragment> create(ArticleFragment instance) {
        // Calls a method on the argument so that a null fragment throws NullPointerException here,
        // before any injector is built.
        instance.getClass();
        return new ArticleFragmentMembersInjector(appComponent);
    }
}
