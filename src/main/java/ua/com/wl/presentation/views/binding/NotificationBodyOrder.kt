/*
 * Formats the order notification body by placing the first list entry into the order message
 * string resource.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.juicebar.R

internal class NotificationBodyOrder(private val view: AppCompatTextView) : (List<String>) -> String {

    override fun invoke(args: List<String>): String {
        // An empty list throws on args[0]; later entries are ignored.
        return view.context.getString(R.string.MESSAGE_ORDER_ARGS, args[0])
    }
}
