/*
 * Acts as a one-argument lambda for code that delivers a NavController. The generic invoke casts
 * its argument and hands it to the typed invoke. The typed invoke picks a destination list from
 * the notification type and click action, then passes that list to AppModule.navigate together
 * with either extras or null, depending on the type.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import io.uployal.juicebar.R
import lb.ConfirmHandler
import kotlin.jvm.internal.Lambda
import wc.AppModule

// Opens the screens that match the notification type, then stops observing the controller.
internal class MainRouterRoute1(
    private val notificationType: String?,
    private val extras: Bundle?,
    private val clickAction: String?,
    private val liveNavController: LiveData<NavController>,
    private val activity: AppCompatActivity
) : Lambda<Any?>(1), ConfirmHandler {
    /**
     * A null or unknown notification type matches no branch and navigates nowhere, but the finally
     * block still runs.
     */
    fun invoke(controller: NavController) {
        try {
            // For the four reward types, YOU_BLOCKED or YOU_UNBLOCKED opens the root instead of
            // transaction history; for show_notification, any click action other than
            // NOTIFICATIONS_CATEGORY does nothing.
            when (notificationType) {
                "show_charity" -> AppModule.navigate(controller, listOf(R.id.socialProjects, R.id.socialProjectDetail), extras)
                "show_offer" -> AppModule.navigate(controller, listOf(R.id.offer), extras)
                "bonuses_reward",
                "cash_back",
                "show_qr_code",
                "shop_reward" -> if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") AppModule.openRoot(controller) else AppModule.navigate(controller, listOf(R.id.transactionsHistory), null)
                "show_shop" -> AppModule.navigate(controller, listOf(R.id.action_global_establishments, R.id.shop), extras)
                "friend_invitation" -> AppModule.navigate(controller, listOf(R.id.inviteFragment), null)
                "rank_reached" -> AppModule.navigate(controller, listOf(R.id.ranks), null)
                "show_news_item" -> AppModule.navigate(controller, listOf(R.id.newsFeed, R.id.article), extras)
                "show_table_reservation" -> AppModule.navigate(controller, listOf(R.id.bookings, R.id.booking), extras)
                "new_order" -> AppModule.navigate(controller, listOf(R.id.order), extras)
                "show_coupon" -> AppModule.navigate(controller, listOf(R.id.coupons, R.id.coupon), extras)
                "show_pre_order" -> AppModule.navigate(controller, listOf(R.id.preOrder), extras)
                "show_promotion" -> AppModule.navigate(controller, listOf(R.id.promotions, R.id.promotion), extras)
                "show_notification" -> if (clickAction == "NOTIFICATIONS_CATEGORY") {
                    AppModule.navigate(controller, listOf(R.id.action_global_notifications_history), null)
                }
            }
        } finally {
            // Removes every observer this activity registered on the LiveData, not only this one,
            // and runs even if navigation throws, so later controller values do not route again.
            liveNavController.removeObservers(activity)
        }
    }

    /**
     * Returns Unit to fit the erased Lambda signature. An argument that is not a NavController
     * throws here, before the try block starts, so the observers stay registered.
     */
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as NavController)
        return Unit
    }
}
