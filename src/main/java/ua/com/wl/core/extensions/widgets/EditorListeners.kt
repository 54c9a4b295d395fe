package ua.com.wl.core.extensions.widgets

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the keyboard's done (or send) key is pressed in [view], hiding the keyboard
 * first; other keys are left to the field.
 */
class OnDoneActionListener(
    private val view: TextView,
    private val action: () -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND) return false
        view.hideKeyboard()
        action()
        return true
    }
}

typealias EditorActionListener = OnDoneActionListener

/**
 * Lets a multi-line field inside a scrolling parent scroll its own text while it has focus.
 */
class EditTextTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view.hasFocus()) {
            view.parent.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        }
        return false
    }
}
