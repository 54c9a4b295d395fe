/*
 * Builds the required-field marker by passing the asterisk string resource and the secondary red
 * color, taken from the dialog's context, to toSpannableString.
 */
package ua.com.wl.presentation.screens.personal_info

import android.text.SpannableString
import extensions.getCompatColor
import io.uployal.juicebar.R
import spans.toSpannableString

class AsteriskTextProvider(private val dialog: PersonalInfoDialog) : () -> SpannableString? {
    /**
     * The dialog must be attached, because requireContext throws otherwise.
     */
    override operator fun invoke(): SpannableString? {
        val asterisk = dialog.getString(R.string.asterisk)
        return toSpannableString(
            dialog.requireContext().getCompatColor(
                R.color.color_secondary_red
            ),
            asterisk
        )
    }
}
