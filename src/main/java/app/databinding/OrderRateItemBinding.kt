/*
 * Binds one rated order to a card: the shop logo, name and address, the order number from the
 * bonus change, the money and bonus change texts, the comment and the stars of the order's rate.
 * Only setting the order variable or invalidateAll schedules a rebind. Nothing observable is
 * registered, so changes inside an Order that is already set do not reach the views until it is
 * set again. executeBindings reads and clears mDirtyFlags, derives every value from that one
 * Order, and writes all views together when bit 0x1 or 0x2 is set.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import orderinfo.BonusChange
import orderinfo.OrderInfo
import io.uployal.juicebar.R
import orders.Order
import rate.Rate
import ua.com.wl.presentation.views.binding.setBonusChangeText
import ua.com.wl.presentation.views.binding.setBonusText
import ua.com.wl.presentation.views.binding.setCommentText
import ua.com.wl.presentation.views.binding.setMoneyChangeText
import ua.com.wl.presentation.views.custom.RatingView
import ua.com.wl.utils.loadImage

/**
 * The base class gets the card (slot 0), the date text (slot 11), the order number text (slot 1)
 * and the rating view (slot 2); the remaining bound views are fields named by their slot.
 */
class OrderRateItemBinding private constructor(bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>) : OrderRateItemBindingBase(bindingComponent, root
        , bindings[0] as MaterialCardView
        , bindings[11] as MaterialTextView
        , bindings[1] as MaterialTextView
        , bindings[2] as RatingView
        ) {
    /**
     * 0x1 means the order variable changed and 0x2 means full invalidation; higher bits are set
     * only on the local copy inside executeBindings.
     */
    var mDirtyFlags: Long = -1
    val mboundView10: MaterialTextView
    val mboundView3: AppCompatImageView
    val mboundView4: MaterialTextView
    val mboundView5: MaterialTextView
    val mboundView6: MaterialTextView
    val mboundView7: MaterialTextView
    val mboundView8: MaterialTextView
    val mboundView9: TableRow
    /**
     * Clears the lookup tag on each bound view and ends with invalidateAll so the first pass
     * writes every view.
     */
    init {
        this.cardView.setTag(null)
        this.mboundView10 = bindings[10] as MaterialTextView
        this.mboundView10.setTag(null)
        this.mboundView3 = bindings[3] as AppCompatImageView
        this.mboundView3.setTag(null)
        this.mboundView4 = bindings[4] as MaterialTextView
        this.mboundView4.setTag(null)
        this.mboundView5 = bindings[5] as MaterialTextView
        this.mboundView5.setTag(null)
        this.mboundView6 = bindings[6] as MaterialTextView
        this.mboundView6.setTag(null)
        this.mboundView7 = bindings[7] as MaterialTextView
        this.mboundView7.setTag(null)
        this.mboundView8 = bindings[8] as MaterialTextView
        this.mboundView8.setTag(null)
        this.mboundView9 = bindings[9] as TableRow
        this.mboundView9.setTag(null)
        this.orderNumberTextView.setTag(null)
        this.ratingView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 13 slots and no included layouts.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS))
    override fun invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x3 mask in executeBindings makes either bit redo
                // everything.
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Only variable id 8, the order, is accepted; a null order is allowed and leaves the texts
     * empty and the stars at 0.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            8 -> {
                this.mOrder = variable as Order?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(8)
                super.requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Always false, because no observable is ever registered for this binding.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var orderBonus: BonusChange? = null
        var orderRateValue: Int? = null
        var orderOfferSpecs: String? = null
        var orderOfferTitle: String? = null
        var orderOfferImage: String? = null
        var orderBonusPoints: Int? = null
        var orderNumberText: String? = null
        var orderOfferSpecsVisibility: Int = 0
        var hasBonusPoints: Boolean = false
        var bonusRowVisibility: Int = 0

        // Read dirty flags.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0x0
        }

        val order = mOrder

        if ((dirtyFlags and 0x3L) != 0L) {

            var orderRate: Rate? = null
            var orderOffer: OrderInfo? = null
            if (order != null) {
                orderRate = order.rate
                orderOffer = order.orderInfo
                orderBonus = order.bonusChange
            }

            if (orderRate != null) {
                orderRateValue = orderRate.value
            }

            if (orderOffer != null) {
                orderOfferSpecs = orderOffer.shopAddress
                orderOfferTitle = orderOffer.shopName
                orderOfferImage = orderOffer.shopThumbLogoUrl
            }

            var orderBonusNumber: String? = null
            if (orderBonus != null) {
                orderBonusNumber = orderBonus.rsOrderId
                orderBonusPoints = orderBonus.rsChangeInBonuses
            }

            val orderOfferSpecsEmpty = TextUtils.isEmpty(orderOfferSpecs)
            // The number comes only from bonusChange.rsOrderId; with no bonus change, the format
            // argument is null.
            orderNumberText = orderNumberTextView.resources.getString(R.string.ORDER_NUMBER, orderBonusNumber)

            // Records the absence of bonus points before the chain below, which tests it through
            // bit 0x20.
            hasBonusPoints = orderBonusPoints != null
            dirtyFlags = dirtyFlags or (if (hasBonusPoints) 0x20L else 0x10L)

            val hasSpecs = !orderOfferSpecsEmpty
            dirtyFlags = dirtyFlags or (if (hasSpecs) 0x80L else 0x40L)
            orderOfferSpecsVisibility = if (hasSpecs) View.VISIBLE else View.GONE
        }

        // The bonus row shows only for non-zero bonus points with an amount other than "0.00"
        var bonusPointsNonZero = (dirtyFlags and 0x20L) != 0L && ViewDataBinding.safeUnbox(orderBonusPoints) != 0
        if ((dirtyFlags and 0x3L) != 0L) {
            if (!hasBonusPoints) {
                bonusPointsNonZero = false
            }
            dirtyFlags = dirtyFlags or (if (bonusPointsNonZero) 0x200L else 0x100L)
        } else {
            bonusPointsNonZero = false
        }

        var hasBonusAmount = false
        var orderBonusAmount: String? = null
        // rsChangeInMoney is read only once the points are known to be non-zero.
        if ((dirtyFlags and 0x200L) != 0L) {
            if (orderBonus != null) {
                orderBonusAmount = orderBonus.rsChangeInMoney
            }
            hasBonusAmount = orderBonusAmount != null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            if (!bonusPointsNonZero) {
                hasBonusAmount = false
            }
            dirtyFlags = dirtyFlags or (if (hasBonusAmount) 0x800L else 0x400L)
        } else {
            hasBonusAmount = false
        }

        var showBonusRow = false
        if ((dirtyFlags and 0x800L) != 0L) {
            if (orderBonus != null) {
                orderBonusAmount = orderBonus.rsChangeInMoney
            }
            // Example: 5 points with "1.50" shows the row, 5 points with "0.00" hides it, and 0
            // points hides it whatever the money text is.
            showBonusRow = orderBonusAmount != "0.00"
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            if (!hasBonusAmount) {
                showBonusRow = false
            }
            dirtyFlags = dirtyFlags or (if (showBonusRow) 0x8L else 0x4L)
            // GONE for a hidden row, so it takes no space in the card.
            bonusRowVisibility = if (showBonusRow) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x3L) != 0L) {

            // The comment, money and bonus setters take the whole Order and choose their own
            // fields.
            mboundView10.setCommentText(order)

            mboundView3.loadImage(orderOfferImage)

            TextViewBindingAdapter.setText(mboundView4, orderOfferTitle)

            TextViewBindingAdapter.setText(mboundView5, orderOfferSpecs)
            // A null or empty shop address hides the address view.
            mboundView5.setVisibility(orderOfferSpecsVisibility)

            mboundView6.setMoneyChangeText(order)

            mboundView7.setBonusChangeText(order)

            mboundView8.setBonusText(order)

            mboundView9.setVisibility(bonusRowVisibility)

            TextViewBindingAdapter.setText(orderNumberTextView, orderNumberText)

            // A null rate clears the stars.
            ratingView.setIntRating(ViewDataBinding.safeUnbox(orderRateValue))
        }
    }

    companion object {
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray()

        init {
            // date_text_view goes to slot 11, which the base class receives. table_layout goes to
            // slot 12, which is mapped but not kept in a field.
            VIEWS_WITH_IDS.put(R.id.date_text_view, 11)
            VIEWS_WITH_IDS.put(R.id.table_layout, 12)
        }
    }
}
