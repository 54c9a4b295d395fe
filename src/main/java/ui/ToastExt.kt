package ui

import android.content.Context
import android.widget.Toast

/** Replaces [current] (if any) with a new short toast of [text] and returns the new one. */
fun showToast(current: Toast?, context: Context, text: String): Toast {
    current?.cancel()
    return Toast.makeText(context, text, Toast.LENGTH_SHORT).also { it.show() }
}
