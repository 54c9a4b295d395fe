package ua.com.wl.archetype.mvvm.view.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the activities' view models: follows the activity's lifecycle and starts watching its
 * data through [observeChanges] when the activity is created. One-off events reach the activity
 * through [pending].
 */
abstract class StatelessActivityViewModel(application: Application) :
    AndroidViewModel(application), DefaultLifecycleObserver {

    val pending = LiveEvents()

    override fun onCreate(owner: LifecycleOwner) {
        observeChanges(owner)
    }

    open fun observeChanges(owner: LifecycleOwner) {}
}
