package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import history.HistoryItem
import io.uployal.juicebar.R
import java.util.Timer
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum
import ua.com.wl.presentation.views.binding.seen
import ua.com.wl.presentation.views.binding.setNotificationBody
import ua.com.wl.presentation.views.binding.setNotificationTitle
import ua.com.wl.presentation.views.binding.UiUpdateTask

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PackageName", "UnusedImport", "unused", "DEPRECATION")
class HistoryItemBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : ItemNotificationHistoryBinding(_bindingComponent, _root,
        bindings[1] as AppCompatImageView?,
        bindings[2] as ImageView?,
        bindings[5] as MaterialTextView?) {

    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds))

    /**
     * Bit 0x1 is set when the item changes and bit 0x2 by invalidateAll. The first pass of
     * executeBindings tests both bits together.
     */
    var mDirtyFlags: Long = -1

    val titleView: MaterialTextView

    val timeView: MaterialTextView

    init {
        iconView.setTag(null)
        (bindings[0] as MaterialCardView).setTag(null)
        titleView = bindings[3] as MaterialTextView
        titleView.setTag(null)
        timeView = bindings[4] as MaterialTextView
        timeView.setTag(null)
        badgeView.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var item : HistoryItem? = null
        item = this.item
        if ((dirtyFlags and 0x3L) != 0L) {
            if(item != null) {
                // A null or other push type falls through to ic_history_bonuses.
                val pushType: PushTypeEnum? = item.notification.pushType
                // picks the history icon for the push type
                val iconRes = when (pushType) {
                    PushTypeEnum.CHARITY, PushTypeEnum.CARITIES -> R.drawable.ic_history_donat
                    PushTypeEnum.RANK -> R.drawable.ic_history_rank
                    PushTypeEnum.COUPON -> R.drawable.ic_history_coupon
                    PushTypeEnum.ARTICLE -> R.drawable.ic_history_article
                    PushTypeEnum.BOOKING, PushTypeEnum.TABLE_BOOK -> R.drawable.ic_history_booking
                    PushTypeEnum.ORDER, PushTypeEnum.PRE_ORDER -> R.drawable.ic_history_order
                    PushTypeEnum.PROMOTION, PushTypeEnum.PROMO -> R.drawable.ic_history_promotion
                    // Birthday rewards are split by pushKey. The blocked and unblocked keys get their own
                    // icons, and any other key, including null, gets the gift icon.
                    PushTypeEnum.BIRTHDAY_REWARD -> {
                        val pushKey = item.pushKey
                        if (pushKey == "notify_consumer_was_blocked") {
                            R.drawable.ic_history_consumer_blocked
                        } else if (pushKey == "notify_consumer_was_unblocked") {
                            R.drawable.ic_history_consumer_unblocked
                        } else {
                            R.drawable.ic_history_gift
                        }
                    }
                    PushTypeEnum.SHOP, PushTypeEnum.SHOP_REWARD -> R.drawable.ic_history_shop
                    PushTypeEnum.FRIEND_INVITATION, PushTypeEnum.FRIENDS -> R.drawable.ic_history_consumer
                    else -> R.drawable.ic_history_bonuses
                }
                this.iconView.setImageResource(iconRes)
            }
            // These two setters receive the item even when it is null. The body text goes into
            // timeView.
            setNotificationTitle(this.titleView, item)
            setNotificationBody(this.timeView, item)
            // the badge shows for items neither watched nor already in the set; the timer task runs after 3 seconds
            val badge = this.badgeView
            // An id already in seen keeps the badge INVISIBLE, which still reserves its
            // layout space, unlike GONE.
            if (!item!!.isWatched && !seen.contains(item.id)) {
                badge.visibility = View.VISIBLE
                // Every bind of an unwatched item creates a new Timer with its own thread. Binding
                // the same item twice within 3000 ms schedules two tasks.
                Timer().schedule(UiUpdateTask(badge, item), 3000L)
            } else {
                badge.visibility = View.INVISIBLE
            }
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override  fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Only variable id 8 is accepted. It sets bit 0x1 and requests a rebind, and any other
            // id returns false.
            if (8 == variableId) {
                    this.item = variable as HistoryItem?
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    this.notifyPropertyChanged(8)
                    requestRebind()
            }
            else {
                variableSet = false
            }
            return variableSet
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The view with id time is index 5 of bindings, the third view passed to the base
            // constructor.
            sViewsWithIds.put(R.id.time, 5)
        }
    }
}
