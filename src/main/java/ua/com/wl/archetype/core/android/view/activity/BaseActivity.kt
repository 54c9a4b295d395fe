package ua.com.wl.archetype.core.android.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the app's activities: members are injected before the activity is created.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shared screen states the activity's screens set and follow: true snaps a screen's header (or
     * cart card) motion back to its start, false runs it to its end, null leaves it.
     */
    val transitionState = MutableStateFlow<Boolean?>(null)
    val transitionStateCart = MutableStateFlow<Boolean?>(null)

    /** Set by list screens on cart changes and when a scroll settles; their pull-to-refresh follows it. */
    val loading = MutableStateFlow<Boolean?>(true)
    val loadingFlow get() = loading

    /** Whether the app bar is expanded and the bottom bar shown, as the scrolled list asks. */
    val appBarExpanded = MutableStateFlow(true)
    val bottomBarVisible = MutableStateFlow(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
