/*
 * Extension helpers for views: click handling delivered as coroutine flows, visibility toggles,
 * keyboard hiding and fade animations. Each click helper wraps a view's click listener in a
 * callbackFlow, so the listener stays installed only while the flow is collected in the given
 * lifecycle scope. When that scope is cancelled, awaitClose clears the listener again. Both click
 * helpers replace any listener already set on the view.
 */
package ua.com.wl.core.extensions.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.coroutines.throttleFirst

/**
 * Clicks on this view and on second are merged into one stream, so the shared delay throttles them
 * together, and action runs for whichever view was tapped.
 */
fun View.clickWith(second: View, delay: Long, scope: LifecycleCoroutineScope, action: suspend (View) -> Unit) {
    val first = callbackFlow<View> {
        setOnClickListener { trySend(it) }
        awaitClose { setOnClickListener(null) }
    }
    val secondFlow = callbackFlow<View> {
        second.setOnClickListener { trySend(it) }
        awaitClose { second.setOnClickListener(null) }
    }
    val flows = arrayOf(first, secondFlow)

    // Emits clicks of both views as a single stream
    channelFlow {
        // Each source is collected in its own child coroutine, so neither flow blocks the other.
        flows.forEach { flow -> launch { flow.collect { send(it) } } }
    }
        .throttleFirst(delay)
        .debounce(0L)
        .onEach { action(it) }
        .launchIn(scope)
}

/**
 * With once set, the view is made non-interactive before callback runs, so later taps do nothing
 * until setInteractive(true) is called elsewhere.
 */
fun View.clicks(throttle: Long = 0L, once: Boolean = false, lfOwnerScope: LifecycleCoroutineScope, callback: suspend (View) -> Unit) {
    callbackFlow<View> {
        setOnClickListener { trySend(it) }
        awaitClose { setOnClickListener(null) }
    }
        .throttleFirst(throttle)
        .debounce(0L)
        .onEach {
            if (once) setInteractive(false)
            callback(it)
        }
        .launchIn(lfOwnerScope)
}

/**
 * Only the clickable and focusable flags change; the click listener stays installed.
 */
fun View.setInteractive(interactive: Boolean) {
    isClickable = interactive
    isFocusable = interactive
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Passing 0 as flags uses the default hide behaviour; clearFocus then drops focus from this view.
 */
fun View.hideKeyboard() {
    context.getSystemService<InputMethodManager>()
        ?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/**
 * The view is made visible at the start of a fade-in, so the fade is seen. It is set to GONE only
 * at the end of a fade-out, so the fade finishes before the view leaves the layout.
 */
fun ViewGroup.animateAlpha(toVisible: Boolean) {
    animate()
        .alpha(if (toVisible) 1f else 0f)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (toVisible) this@animateAlpha.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!toVisible) this@animateAlpha.gone()
            }
        })
}
