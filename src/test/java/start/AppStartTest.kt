/*
 * Launches AuthActivity under Robolectric, with the main looper paused and native graphics, and
 * checks where the launch lands. Before the launch, AppHost starts the backend on the port the
 * app's settings name. Each test builds its own AppHost first, because host is lateinit and
 * stopBackend reads it after every test. The first test prints the screen's texts and saves a PNG
 * of it. The other two each leave a session in the app first: one from a real sign-in, one made of
 * tokens the backend refuses.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.After
import authrequests.SignInRequest
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.AppHost.Companion.currentDestination
import start.AppHost.Companion.nextStarted
import start.AppHost.Companion.visibleTexts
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
    /**
     * Must be assigned first thing in each test, because stopBackend reads it after every test and
     * an unset lateinit throws.
     */
    private lateinit var host: AppHost

    @After
    fun stopBackend() = host.stop()

    @Test
    fun launcherReachesTheFirstAuthScreen() {
        // Onboarding is not marked as seen, so the launch is expected to land on the onboarding
        // destination.
        host = AppHost(onboardingSeen = false)
        // use closes the scenario, and with it the activity, when the block ends.
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            host.settle(5_000)
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // visibleTexts walks the decor view, skipping views that are not VISIBLE and texts
                // that are blank.
                val texts = visibleTexts(root)
                println("Screen texts: $texts")
                // Drawn after the settle, so the saved image shows the same screen the asserts
                // check.
                writePng(root, File("target/start.png"))
                assertEquals(R.id.onboardingFragment, currentDestination(activity))
                assertTrue(texts.isNotEmpty())
            }
        }
    }

    @Test
    fun aStoredSessionTheServerAcceptsHandsOverToTheMainScreen() {
        host = AppHost()
        // The session comes from a real sign-in through the app's interactor, before the activity
        // launches. The code used is the one the backend recorded for the phone.
        val auth = host.app.component.authInteractor()
        runBlocking {
            auth.changePassword(SmsCodeRequest(PHONE))
            auth.signIn(SignInRequest(PHONE, host.backend.lastCode(PHONE)), "")
        }
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            host.settle(5_000)
            // nextStarted reads the next intent the activity started. The splash is expected to
            // hand over to MainActivity.
            scenario.onActivity { activity ->
                assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
            }
        }
    }

    @Test
    fun aTokenTheServerRefusesFallsBackToTheAuthScreen() {
        host = AppHost()
        // Writes tokens the backend does not accept straight into the app's store. The splash then
        // finds a session that the server turns down.
        AuthDataStore(host.app).apply {
            saveToken("refused")
            saveRefreshToken("refused")
        }
        ActivityScenario.launch(AuthActivity::class.java).use { scenario ->
            host.settle(5_000)
            // With the refused session, the app stays on the authentication destination instead of
            // opening the main screen.
            scenario.onActivity { activity ->
                assertEquals(R.id.authenticationFragment, currentDestination(activity))
            }
        }
    }

    private fun writePng(view: View, file: File) {
        // Width and height are clamped to at least 1, because createBitmap rejects a zero size, as
        // for a view that was never laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates the target directory if it is absent. The ?. covers a path that has no parent.
        file.parentFile?.mkdirs()
        // The quality argument of 100 is ignored for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private companion object {
        const val PHONE = "+380501234567"
    }
}
