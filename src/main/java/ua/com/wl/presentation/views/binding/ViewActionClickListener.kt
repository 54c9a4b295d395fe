/*
 * Click listener that opens data as a link. Kind 0 casts data to Uri and launches it in a Custom
 * Tab from the given button's context; any other kind passes data as a String to openUrl.
 */
package ua.com.wl.presentation.views.binding

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.button.MaterialButton
import links.openUrl

class ViewActionClickListener(
    private val view: View,
    private val data: Comparable<*>?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val button = view as MaterialButton
                CustomTabsIntent.Builder().build().launchUrl(button.context, data as Uri)
            }
            else -> openUrl(view.context, data as String)
        }
    }
}
