package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.net.URI
import org.junit.After
import authrequests.SignInRequest
import androidx.navigation.fragment.NavHostFragment
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.backend.StubBackend
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The program's start: the stand-in backend on the address the app's settings name, then the
 * launcher activity as Android would launch it. Prints the texts on screen and writes
 * target/start.png (`mvn -B -q test -Dtest=AppStartTest#launcherReachesTheFirstAuthScreen`); then what
 * the splash does with a stored session the server accepts, and with one it refuses.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val host = Configurator(app).getString("DLP_HOST_URL", "")
        backend = StubBackend.start(URI(host).port)
        // The device is online.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        // The host's part: WorkManager runs the app's workers (from the app's own configuration) on
        // the test thread instead of on a device's job scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun launcherReachesTheFirstAuthScreen() {
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            settle(5_000)
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val texts = visibleTexts(root)
                println("Screen texts: $texts")
                writePng(root, File("target/start.png"))
                assertEquals(R.id.authenticationFragment, currentDestination(activity))
                assertTrue(texts.isNotEmpty())
            }
        }
    }

    @Test
    fun aStoredSessionTheServerAcceptsHandsOverToTheMainScreen() {
        val auth = ApplicationProvider.getApplicationContext<App>().component.authInteractor()
        runBlocking {
            auth.changePassword(SmsCodeRequest(PHONE))
            auth.signIn(SignInRequest(PHONE, backend.lastCode(PHONE)), "")
        }
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            settle(5_000)
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(MainActivity::class.java.name, started?.component?.className)
            }
        }
    }

    @Test
    fun aTokenTheServerRefusesFallsBackToTheAuthScreen() {
        AuthDataStore(ApplicationProvider.getApplicationContext()).apply {
            saveToken("refused")
            saveRefreshToken("refused")
        }
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            settle(5_000)
            scenario.onActivity { activity ->
                assertEquals(R.id.authenticationFragment, currentDestination(activity))
            }
        }
    }

    private fun currentDestination(activity: AuthActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** Runs the main looper while the app's background work finishes. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private companion object {
        const val PHONE = "+380501234567"
    }
}
