/*
 * Binding helpers for charity projects: a participate button state, a days-left label and an
 * amount formatter. The button and label take their state only from the arguments, and they write
 * text, color, visibility and listeners straight to the views.
 */
package ua.com.wl.presentation.views.binding

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.BindingAdapter
import colors.resolveColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import social.SocialProject
import ua.com.wl.dlp.data.api.responses.embedded.charity.CharityStatusEnum
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment
import ua.com.wl.utils.DateComparator
import ua.com.wl.utils.DateFormatter

fun setParticipateButton(
    button: MaterialButton,
    fragment: ToParticipateInSocialProjectFragment?,
    donationStrategy: Long,
    socialProjectAmount: Long,
    amount: Long,
) {
    if (fragment != null) {
        // The button is enabled when amount reaches donationStrategy. For example, with a strategy
        // of 100, an amount of 150 enables it, and an amount of 50 greys it out and disables it.
        val isValidAmount = amount.toInt() >= donationStrategy

        button.isEnabled = isValidAmount
        val textColorResId =
            if (isValidAmount)
                // Among valid buttons, the one whose strategy equals socialProjectAmount is
                // highlighted with the branded color and elevation 6; the others use the primary
                // text color and lie flat.
                when (donationStrategy) {
                    socialProjectAmount -> R.color.color_branded
                    else -> R.color.color_text_primary
                }
            else R.color.color_text_grey

        button.setTextColor(resolveColor(button.context, textColorResId))
        button.elevation = if (donationStrategy == socialProjectAmount) 6f else 0f
        button.setOnClickListener(
            ParticipateClickListener(
                fragment = fragment,
                selectedAmount = donationStrategy,
            )
        )
    }
}

@SuppressLint("SimpleDateFormat")
@BindingAdapter("socialProject")
fun setCharityDaysLeft(view: MaterialTextView, socialProject: SocialProject?) {
    val charity = socialProject?.charity
    val endDate = charity?.endDate

    // INVISIBLE rather than GONE, so the label keeps its space when the project has no end date.
    if (endDate == null) {
        view.visibility = View.INVISIBLE
    } else {
        view.visibility = View.VISIBLE
        val currentDate =
            Date()

        // The current time is formatted with the same pattern as the end date, so DateComparator
        // gets two strings of one format.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

        val start = sdf.format(currentDate)
        val end =
            DateFormatter.formatWithPattern("yyyy-MM-dd HH:mm", endDate, false)
        val daysLeft = DateComparator.timeDifference(start, end)

        val remain = socialProject?.status
        view.text =
            if (remain == CharityStatusEnum.ACTIVE) {
                view.context.getString(R.string.SOCIAL_PROJECTS_DAYS_LEFT, daysLeft.days)
            } else {
                view.context.getString(R.string.SOCIAL_PROJECTS_ENDED)
            }
    }
}

fun formatAmount(amount: String): String {
    val format = NumberFormat.getNumberInstance(Locale.FRANCE)
    val formattedAmount = format.format(amount.toDouble())
    return formattedAmount.replace(',', '.')
}
