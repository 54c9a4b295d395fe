package start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.uployal.juicebar.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URI
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.backend.StubBackend
import preferences.AppPreferences
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.AuthDataStore

/**
 * The host the app starts on in the start tests: the stand-in backend on the address the app's
 * settings name, an online device, and WorkManager running the app's workers (from the app's own
 * configuration) on the test thread instead of on a device's job scheduler. Unless
 * [onboardingSeen] is false, the device is one that has already been through the onboarding.
 */
class AppHost(onboardingSeen: Boolean = true) {
    val app: App = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = StubBackend.start(URI(Configurator(app).getString("DLP_HOST_URL", "")).port)

    init {
        if (onboardingSeen) AppPreferences(app).markShown("show_onboarding")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor()).build()
        )
    }

    fun stop() = backend.stop()

    /** What the server answers the signed-in consumer (the app's stored token) at [path]: its "data". */
    fun fetch(path: String): JsonObject {
        val token = AuthDataStore(app).accessToken()
        val connection = URL(backend.baseUrl() + "api/mobile/v2/" + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "JWT $token")
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject["data"].asJsonObject
    }

    /** Runs the main looper while the app's background work finishes. */
    fun settle(millis: Long = 3_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        fun currentDestination(activity: AppCompatActivity): Int? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController.currentDestination?.id

        /** The intent of the next activity [activity] started, if any. */
        fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

        fun visibleTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
