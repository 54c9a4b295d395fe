/*
 * Turns a click into one action picked by kind: 0 opens the cart through the activity's nav
 * controller, 1 closes the web view with its result, 2 sets a positive rating, and any other kind
 * passes the clicked view to a ConfirmHandler.
 */
package ua.com.wl.presentation.screens.main

import android.view.View
import io.uployal.juicebar.R
import lb.ConfirmHandler
import ua.com.wl.presentation.screens.web_view.WayForPayWebView
import ua.com.wl.presentation.views.custom.RatingView

/**
 * target must have the type that kind expects, because onClick casts it without a check and a
 * mismatch throws ClassCastException.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(kind) {
            0 -> with((target as MainActivity)) {
                navControllerLiveData?.value?.navigate(R.id.action_global_cart, null)
            }
            1 -> with((target as WayForPayWebView)) {
                closeWithResult()
            }
            2 -> with((target as RatingView)) {
                setRating(RatingView.Rating.RATING_POSITIVE, true)
            }
            else -> with((target as ConfirmHandler)) {
                invoke(view)
            }
        }
    }
}
