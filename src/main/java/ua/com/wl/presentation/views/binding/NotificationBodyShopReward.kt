/*
 * Formats the shop-reward notification body by placing the first two list entries into the reward
 * message string resource.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.juicebar.R

internal class NotificationBodyShopReward(private val view: AppCompatTextView) : (List<String>) -> String {

    override fun invoke(args: List<String>): String {
        // The list needs at least two entries or indexing throws; extra entries are ignored.
        return view.context.getString(R.string.MESSAGE_SHOP_REWARD_ARGS, args[0], args[1])
    }
}
