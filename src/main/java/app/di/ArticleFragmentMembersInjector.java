/*
 * Fills an ArticleFragment's viewModelFactories field from the shared app component, using the
 * injector that ArticleFragmentSubcomponentFactory creates for each fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.article.ArticleFragment;

public final class ArticleFragmentMembersInjector implements AndroidInjector<ArticleFragment> {

    public final DaggerAppComponent component;

    public ArticleFragmentMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(ArticleFragment instance) {
        // Calls get() on every injection, so whether fragments share one factory depends on how
        // that app component provider is scoped.
        instance.viewModelFactories = component.viewModelFactory.get();
    }
}
