/*
 * Fills a fragment's appBuildConfig with a new AppBuildConfig. It is built from the generated
 * BuildConfig application id, passed as both of its first two arguments, plus a fixed string.
 * Unlike the other injectors here, it reads nothing from the component's providers, so a new
 * config object is built on every inject call.
 */
package app.di;

import config.AppBuildConfig;
import io.uployal.juicebar.BuildConfig;
import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.about_developer.AboutDeveloperFragment;

public final class AboutDeveloperMembersInjector implements AndroidInjector<AboutDeveloperFragment> {
    public final DaggerAppComponent component;

    public AboutDeveloperMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(AboutDeveloperFragment instance) {
        if (instance != null) {
            instance.appBuildConfig = new AppBuildConfig(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID, "2023.08.03.15.39");
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
