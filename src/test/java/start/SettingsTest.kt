package start

import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.services.NotificationsService

/**
 * The settings screen (Other tab): the notification sound switch, which the pushes' notifications
 * follow, and the app theme, previewed as it is picked, kept on Save, dropped on Cancel, and in
 * force from the next start.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val main = MainScreenHarness()

    /** The night mode is the process's; the next test's process starts from the system's. */
    @After
    fun followTheSystem() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun soundAndThemeAreSavedAndTheThemeHoldsFromTheNextStart() {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.settle(1_500)
            scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.SETTINGS)) }
            main.settle(1_500)

            // Sound off: saved, and the pushes' notifications come silent from then on.
            assertEquals(null, pushedNotificationGroup())
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.SETTINGS_NOTIFICATION_SOUND)) }
            main.settle(500)
            assertFalse(PreferenceManager.getDefaultSharedPreferences(main.app).getBoolean("notification_sound", true))
            assertEquals(NotificationCompat.GROUP_KEY_SILENT, pushedNotificationGroup())

            // Dark, previewed at once, then saved.
            pickTheme(scenario, R.string.DARK_THEME)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            scenario.onActivity { assertTrue(it.isNight()) }
            answerThemeDialog(scenario, R.string.SAVE)
            assertEquals("dark", AppPreferences(main.app).preferences.getString("app_theme", null))

            // Light, previewed, then cancelled: back to the saved dark.
            pickTheme(scenario, R.string.LIGHT_THEME)
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            answerThemeDialog(scenario, R.string.CANCEL_BUTTON_ALTERNATIVE)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals("dark", AppPreferences(main.app).preferences.getString("app_theme", null))
        }
        // The next start: a new process begins with the system's mode, and the app applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        main.app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The group of the notification a push now shows: the silent group when it comes without sound. */
    private fun pushedNotificationGroup(): String? {
        val manager = main.app.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        Robolectric.buildService(NotificationsService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m${System.nanoTime()}")
                .putExtra("show_push_type", "friend_invitation")
        )
        main.settle(300)
        return NotificationCompat.getGroup(shadowOf(manager).allNotifications.single())
    }

    /** Opens the theme dialog from its settings entry and picks [theme]. */
    private fun pickTheme(scenario: ActivityScenario<MainActivity>, theme: Int) {
        scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.SELECT_APP_THEME)) }
        main.settle(500)
        scenario.onActivity { activity ->
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == activity.getString(theme) }
            list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.adapter.getItemId(position))
        }
        main.settle(1_500)
    }

    private fun answerThemeDialog(scenario: ActivityScenario<MainActivity>, button: Int) {
        scenario.onActivity { main.click(ShadowDialog.getLatestDialog().window!!.decorView, it.getString(button)) }
        main.settle(1_000)
    }

    private fun MainActivity.isNight() =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
