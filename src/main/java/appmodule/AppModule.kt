/*
 * provideContext hands out the App itself as the Context, and the other three providers build
 * their objects from a Context parameter.
 */
package appmodule

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.NetworkStatusTracker

/** App-wide bindings: the application context, the configuration, the network tracker, in-app updates. */
class AppModule {
    /**
     * No wrapping: the App object is returned as it is, which compiles only because App is a
     * Context subtype.
     */
    fun provideContext(app: App): Context = app

    fun provideConfigurator(context: Context): Configurator = Configurator(context)

    fun provideNetworkStatusTracker(context: Context): NetworkStatusTracker = NetworkStatusTracker(context)

    fun provideAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
