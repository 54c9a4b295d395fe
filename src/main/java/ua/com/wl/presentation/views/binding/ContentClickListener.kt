/*
 * When the bound button is clicked, passes the stored content string to shareText, but only if the
 * button's context is an Activity; with any other context the click does nothing.
 */
package ua.com.wl.presentation.views.binding

import android.app.Activity
import android.view.View
import com.google.android.material.button.MaterialButton
import utils.shareText

class ContentClickListener(
    val view: MaterialButton,
    val content: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = view.context
        if (context is Activity) {
            shareText(context, content)
        }
    }
}
