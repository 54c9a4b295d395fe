/*
 * Formats the cash-back-with-change notification body by passing the first five list entries into
 * its message string resource.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.juicebar.R

internal class NotificationBodyCashBackWithChange(private val view: AppCompatTextView) : (List<String>) -> String {

    override fun invoke(args: List<String>): String {
        // Fewer than five entries makes indexing throw; entries beyond the fifth are ignored.
        return view.context.getString(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_ARGS, args[0], args[1], args[2], args[3], args[4])
    }
}
