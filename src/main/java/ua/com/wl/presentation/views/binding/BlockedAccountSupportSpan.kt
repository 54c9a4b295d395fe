/*
 * Returns the given phone string with an underline span applied, for display on the
 * blocked-account support text.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import spans.underlineSpan

internal class BlockedAccountSupportSpan(private val phone: String) : () -> SpannableString {

    override fun invoke(): SpannableString {
        return underlineSpan(phone)
    }
}
