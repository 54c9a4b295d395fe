/*
 * Binds one donation amount button to the participation sheet: a tap passes that button's fixed
 * amount to the sheet's selectAmount.
 */
package ua.com.wl.presentation.views.binding

import android.view.View
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment

/** An amount button's click: the donation sheet selects [selectedAmount]. */
class ParticipateClickListener(
    private val fragment: ToParticipateInSocialProjectFragment,
    private val selectedAmount: Long,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.selectAmount(selectedAmount)
    }
}
