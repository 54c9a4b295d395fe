/*
 * Binds one transaction history entry to a card row. A TransactionItem set through setVariable
 * becomes an icon, an operation title, a signed amount, an optional description and a time. Each
 * change records a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later reads and clears those bits and refreshes only the views they cover. The
 * detail's operation type chooses the icon, the title text and the description source, while the
 * coin drawable on the amount is applied only on a full rebind.
 */
package app.databinding

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import drawables.DrawableResources
import balance.TransactionItem
import io.uployal.juicebar.R
import transactions.TransactionDetails
import ua.com.wl.core.extensions.widgets.show
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.AccountingTypeEnum
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum
import ua.com.wl.utils.DateFormatter
import views.setCompoundDrawable

/**
 * Receives the six views located in the inflated layout: slots 1 and 2 go to the base class, slot
 * 0 is the card root, and slots 3 to 5 become the text fields below.
 */
class TransactionItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : TransactionItemBindingBase(bindingComponent, view, 0, os[1] as AppCompatImageView, os[2] as MaterialTextView) {

    // 0x1: item changed, 0x2: full rebind pending
    var mDirtyFlags: Long = -1L

    /**
     * Title, signed amount and secondary description views, which are written only inside
     * executeBindings.
     */
    val operationText: MaterialTextView
    val amountText: MaterialTextView
    val descriptionText: MaterialTextView

    /**
     * Maps the layout's tagged views into a six-slot array before the primary constructor reads
     * them by index.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null)
    )

    /**
     * Each view's tag is cleared once the view is captured, so the lookup tags do not stay on the
     * views.
     */
    init {
        (os[1] as AppCompatImageView).tag = null
        (os[0] as MaterialCardView).tag = null
        operationText = os[3] as MaterialTextView
        operationText.tag = null
        amountText = os[4] as MaterialTextView
        amountText.tag = null
        descriptionText = os[5] as MaterialTextView
        descriptionText.tag = null
        (os[2] as MaterialTextView).tag = null
        // Stores this binding on the root view so it can be fetched from that view later.
        view.setTag(R.id.dataBinding, this)
        // Marks a full rebind, so the first executeBindings fills every view, including the coin
        // drawable.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending item bit is replaced by the full-rebind bit.
            // The item is still rebound because the item block also tests 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Any other variable id is ignored and reported as not set by returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 8 is the transaction item
        if (8 == variableId) {
            item = variable as TransactionItem?
            synchronized(this) {
                // ORs in the item bit so that a full rebind already pending is not lost.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // Notifies listeners of the property change before the rebind is scheduled.
            notifyPropertyChanged(8)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step, so a setVariable
            // that runs afterwards sets a fresh bit and gets its own pass instead of being wiped.
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val item = this.item
        var detail: TransactionDetails? = null
        var detailOperationType: OperationTypeEnum? = null
        var textString: String? = null
        // The mask 0x3 passes on either the item bit or the full-rebind bit. For example, flags of
        // 0x1 after setVariable give 0x1 and 0x3 = 0x1, so all item views refresh, while 0x1 and
        // 0x2 = 0 skips the drawable block.
        if (0L != mDirtyFlags and 0x3L) {
            detail = item?.detail

            detailOperationType = detail?.operationType
        }
        if (0L != mDirtyFlags and 0x3L) {

            // Several operation types share an icon. Anything unmatched gets the consumer icon,
            // including a null type, REFILL, REGISTRATION, the PROVIDE_PERSONAL types,
            // EXCLUSIVE_GIFT and EXCLUSIVE_CASH_BACK.
            iconView.setImageResource(
                when (detailOperationType) {
                    OperationTypeEnum.RANK_REWARD -> R.drawable.ic_history_rank
                    OperationTypeEnum.DONATION -> R.drawable.ic_history_donat
                    OperationTypeEnum.SHOP_REWARD -> R.drawable.ic_history_shop
                    OperationTypeEnum.BIRTHDAY_REWARD -> R.drawable.ic_history_gift
                    OperationTypeEnum.SYSTEM_GIFT,
                    OperationTypeEnum.PAYMENT,
                    OperationTypeEnum.REFSYS_SHOP_FOLLOWER_REWARD -> R.drawable.ic_history_bonuses
                    OperationTypeEnum.NEWS_ITEM_VIEW,
                    OperationTypeEnum.OFFER_VIEW,
                    OperationTypeEnum.OFFER_SHARE,
                    OperationTypeEnum.NEWS_ITEM_SHARE -> R.drawable.ic_history_article
                    OperationTypeEnum.CASH_BACK,
                    OperationTypeEnum.CANCELLATION,
                    OperationTypeEnum.CASH_CHANGE -> R.drawable.ic_history_order
                    else -> R.drawable.ic_history_consumer
                }
            )

            // Each operation type maps to its own string resource, and the rank reward formats the
            // rank name into its text. A null or unlisted type shows the unknown-operation text.
            operationText.text = when (detailOperationType) {
                OperationTypeEnum.REFILL -> operationText.context.getString(R.string.REFILL)
                OperationTypeEnum.PAYMENT -> operationText.context.getString(R.string.PAYMENT)
                OperationTypeEnum.SHOP_REWARD -> operationText.context.getString(R.string.SHOP_REWARD)
                OperationTypeEnum.BIRTHDAY_REWARD -> operationText.context.getString(R.string.BIRTHDAY_REWARD)
                OperationTypeEnum.DONATION -> operationText.context.getString(R.string.DONATION)
                OperationTypeEnum.REGISTRATION -> operationText.context.getString(R.string.REGISTRATION)
                OperationTypeEnum.RANK_REWARD -> operationText.context.getString(R.string.RANK_REWARD_HISTORY_MOMENT, detail?.rank?.name)
                OperationTypeEnum.OFFER_VIEW -> operationText.context.getString(R.string.OFFER_VIEW)
                OperationTypeEnum.NEWS_ITEM_VIEW -> operationText.context.getString(R.string.NEWS_ITEM_VIEW)
                OperationTypeEnum.OFFER_SHARE -> operationText.context.getString(R.string.OFFER_SHARE)
                OperationTypeEnum.NEWS_ITEM_SHARE -> operationText.context.getString(R.string.NEWS_ITEM_SHARE)
                OperationTypeEnum.PROVIDE_PERSONAL_FIRST_NAME -> operationText.context.getString(R.string.PROVIDE_PERSONAL_FIRST_NAME)
                OperationTypeEnum.PROVIDE_PERSONAL_PATRONYMIC -> operationText.context.getString(R.string.PROVIDE_PERSONAL_PATRONYMIC)
                OperationTypeEnum.PROVIDE_PERSONAL_LAST_NAME -> operationText.context.getString(R.string.PROVIDE_PERSONAL_LAST_NAME)
                OperationTypeEnum.PROVIDE_PERSONAL_EMAIL -> operationText.context.getString(R.string.PROVIDE_PERSONAL_EMAIL)
                OperationTypeEnum.PROVIDE_PERSONAL_MOBILE_PHONE -> operationText.context.getString(R.string.PROVIDE_PERSONAL_MOBILE_PHONE)
                OperationTypeEnum.PROVIDE_PERSONAL_ADDRESS -> operationText.context.getString(R.string.PROVIDE_PERSONAL_ADDRESS)
                OperationTypeEnum.PROVIDE_PERSONAL_BIRTH_DATE -> operationText.context.getString(R.string.PROVIDE_PERSONAL_BIRTH_DATE)
                OperationTypeEnum.PROVIDE_PERSONAL_IS_MARRIED -> operationText.context.getString(R.string.PROVIDE_PERSONAL_IS_MARRIED)
                OperationTypeEnum.PROVIDE_PERSONAL_GENDER -> operationText.context.getString(R.string.PROVIDE_PERSONAL_GENDER)
                OperationTypeEnum.CASH_CHANGE -> operationText.context.getString(R.string.CASH_CHANGE)
                OperationTypeEnum.CANCELLATION -> operationText.context.getString(R.string.CANCELLATION)
                OperationTypeEnum.CASH_BACK -> operationText.context.getString(R.string.CASH_BACK)
                OperationTypeEnum.REFSYS_SHOP_FOLLOWER_REWARD -> operationText.context.getString(R.string.REFSYS_SHOP_FOLLOWER_REWARD)
                OperationTypeEnum.REFSYS_FOLLOWER_REWARD -> operationText.context.getString(R.string.REFSYS_FOLLOWER_REWARD)
                OperationTypeEnum.REFSYS_LEADER_REGULAR_REWARD -> operationText.context.getString(R.string.REFSYS_LEADER_REGULAR_REWARD)
                OperationTypeEnum.REFSYS_LEADER_REWARD -> operationText.context.getString(R.string.REFSYS_LEADER_REWARD)
                OperationTypeEnum.EXCLUSIVE_CASH_BACK -> operationText.context.getString(R.string.EXCLUSIVE_CASH_BACK)
                // SYSTEM_GIFT and EXCLUSIVE_GIFT share one title even though their icons differ.
                OperationTypeEnum.SYSTEM_GIFT, OperationTypeEnum.EXCLUSIVE_GIFT -> operationText.context.getString(R.string.SYSTEM_GIFT)
                else -> operationText.context.getString(R.string.transactions_history_text_operation_unknown)
            }

            // The sign comes from the item's accounting type and the number from the detail,
            // joined by a space. PLUS with amount 25 gives "+ 25", and a null accounting type
            // gives " 25" with a leading space.
            amountText.text = "${when (item?.accountingType) {
                AccountingTypeEnum.PLUS -> "+"
                AccountingTypeEnum.MINUS -> "-"
                else -> ""
            }} ${detail?.amount}"

            // Picks the secondary line from whichever part of the detail fits the type: the
            // partner, donation, offer or article name, or an order number for payments and
            // cashback. Other types fall back to the detail's own description.
            textString = when (detailOperationType) {
                OperationTypeEnum.SHOP_REWARD,
                OperationTypeEnum.REFSYS_SHOP_FOLLOWER_REWARD -> detail?.partner?.let { it.name } ?: ""
                OperationTypeEnum.DONATION -> detail?.donation?.let { it.name } ?: ""
                OperationTypeEnum.OFFER_SHARE,
                OperationTypeEnum.OFFER_VIEW -> detail?.offer?.let { it.name } ?: ""
                OperationTypeEnum.NEWS_ITEM_SHARE,
                OperationTypeEnum.NEWS_ITEM_VIEW -> detail?.article?.let { it.title } ?: ""
                OperationTypeEnum.PAYMENT,
                OperationTypeEnum.CASH_BACK -> detail?.order?.let { descriptionText.context.getString(R.string.ORDER_NUMBER, it.orderNumber) } ?: ""
                // The order-number text, when an order exists, is followed directly by the rate
                // (as a Float) and amount text, with no separator between them.
                OperationTypeEnum.CASH_CHANGE -> {
                    "${detail?.order?.let { descriptionText.context.getString(R.string.ORDER_NUMBER, it.orderNumber) } ?: ""}${descriptionText.context.getString(R.string.CASH_CHANGE_HISTORY_MOMENT_DESCRIPTION_FORMAT, detail!!.rate.toFloat(), detail?.amount)}"
                }
                else -> detail?.description
            }
            // INVISIBLE rather than GONE keeps the row's layout space when there is no
            // description. A non-empty text is set before show() is called.
            if (textString.isNullOrEmpty()) {
                descriptionText.visibility = View.INVISIBLE
            } else {
                descriptionText.text = textString
                descriptionText.show()
            }

            // The time uses the 24-hour HH:mm pattern, and with a null item the time view keeps
            // whatever text it had.
            item?.let { timeText.text = DateFormatter.formatWithPattern("HH:mm", it.date, false) }
        }
        // Only the full-rebind bit reaches this block, so the coin icon is set once per
        // invalidateAll rather than on every item change.
        if (0L != mDirtyFlags and 0x2L) {

            // Attaches the coin drawable to the left side of the amount text, with the same
            // dimension given for both size arguments.
            amountText.setCompoundDrawable(
                    DrawableResources.getDrawable(amountText.context, R.drawable.ic_coins),
                    amountText.resources.getDimension(R.dimen.unit_dp_16),
                    amountText.resources.getDimension(R.dimen.unit_dp_16),
                    Gravity.LEFT
            )
        }
    }
}
