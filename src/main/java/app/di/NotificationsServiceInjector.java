/*
 * Injects the notifications service with a lenient Gson instance and a configurator from the app
 * component.
 */
package app.di;

import com.google.gson.GsonBuilder;
import dagger.android.AndroidInjector;
import ua.com.wl.presentation.services.NotificationsService;

public final class NotificationsServiceInjector implements AndroidInjector<NotificationsService> {
    public final DaggerAppComponent appComponent;
    public NotificationsServiceInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationsService notificationsService) {
        // getClass() throws NullPointerException when networkModule is null; the result is
        // discarded.
        appComponent.networkModule.getClass();
        GsonBuilder builder = new GsonBuilder();
        // Lenient mode lets Gson accept some malformed JSON that strict parsing rejects; a new
        // Gson is built per injection.
        builder.setLenient();
        notificationsService.gson = builder.create();
        notificationsService.configurator = this.appComponent.configuratorProvider.get();
    }
}
