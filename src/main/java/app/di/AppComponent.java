/*
 * Root graph contract: it exposes the auth repository and the worker factory, and injects the App.
 */
package app.di;

import factories.AppWorkerFactory;
import data.repository.AuthRepository;
import ua.com.wl.core.App;

public interface AppComponent {
    AuthRepository authInteractor();

    AppWorkerFactory workerFactory();

    void inject(App application);
}
