/*
 * Injects a SocialProjectsListFragment by assigning viewModelFactory from the app component's
 * viewModelFactoryProvider, which is asked again on every call. A null fragment throws
 * NullPointerException and leaves nothing set.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragment;

public final class SocialProjectsListMembersInjector implements AndroidInjector<SocialProjectsListFragment> {
    public final DaggerAppComponent component;

    public SocialProjectsListMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(SocialProjectsListFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
