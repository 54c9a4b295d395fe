package ua.com.wl.core.extensions.widgets

import android.app.ActivityManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.getSystemService
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The field's text after each change (not its text at the start), while collected. */
fun EditText.textChanges(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString().orEmpty())
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

fun EditText.textFlow(): Flow<String> = textChanges()

/** [textChanges] for callers that name the field. */
object EditTextExtensions {
    fun textChanges(editText: EditText): Flow<String> = editText.textChanges()
}

fun View.show() = visible()

fun View.hide() = gone()

/** Visibility helpers for generated bindings. */
object ViewExt {

    /** Fades [view] in or out, leaving it gone once faded out. */
    fun animateVisibility(view: ViewGroup, visible: Boolean) = view.animateAlpha(visible)

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Same as [clicks] without throttling: [action] runs on each click while [scope] is active. */
fun View.setClickListener(scope: LifecycleCoroutineScope, action: suspend (View) -> Unit) =
    clicks(lfOwnerScope = scope, callback = action)

fun View.setupClickListener(scope: LifecycleCoroutineScope, action: suspend (View) -> Unit) =
    setClickListener(scope, action)

fun RecyclerView.scrollToTop() = scrollToPosition(0)

/** Stops rows blinking when their content changes. */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

@JvmName("disableChangeAnimationsOf")
fun disableChangeAnimations(recyclerView: RecyclerView?) {
    recyclerView?.disableChangeAnimations()
}

fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}

/** On devices that report low memory, the list no longer lays out rows ahead of scrolling. */
fun RecyclerView.disableListPreFetchingOnLowEndDevices() {
    if (context.getSystemService<ActivityManager>()?.isLowRamDevice == true) {
        layoutManager?.isItemPrefetchEnabled = false
    }
}

/** The list inside the pager, which ViewPager2 keeps as its only child. */
fun ViewPager2.pagerRecyclerView(): RecyclerView? = getChildAt(0) as? RecyclerView
