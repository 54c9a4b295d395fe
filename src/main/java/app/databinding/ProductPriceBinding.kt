/*
 * Binds an OrderPriceInfo to a row of text views for title, bonus, currency, price and amount.
 * setVariable stores the price info and invalidateAll marks everything; both change mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * derives display strings and visibilities, and writes them to the views. Every access to
 * mDirtyFlags is synchronized so that setting bits and clearing them for a pass cannot interleave.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import bindingadapters.TextBindingAdapters
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.order.OrderPriceInfo

/**
 * The bindings array is indexed by view position, and indices 5, 3, 2, 1 and 4 are handed to
 * PriceBindingBase in its parameter order, so a change in the layout's view order means changing
 * these indices.
 */
class ProductPriceBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PriceBindingBase(
    bindingComponent,
    root,
    bindings[5] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[1] as MaterialTextView,
    bindings[4] as MaterialTextView
) {
    /**
     * mapBindings fills 7 slots from the root, and sViewsWithIds places price_layout at slot 6,
     * which is not passed on to the base class.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    // dirty flags: 0x01 priceInfo, 0x02 all
    var mDirtyFlags: Long = -1L

    /**
     * mDirtyFlags starts at -1, with every bit set, so hasPendingBindings is already true before
     * invalidateAll below narrows it to 0x02.
     */
    init {
        currencyTextView.tag = null
        bonusTextView.tag = null
        (bindings[0] as LinearLayoutCompat).tag = null
        priceTextView.tag = null
        amountTextView.tag = null
        titleTextView.tag = null

        // Tagging the root with this binding lets it be looked up from the view, and invalidateAll
        // then schedules the first full pass.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x02L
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {

        return when (variableId) {
            // Variable id 8 is the price info. Any other id returns false, so the caller knows it
            // was not handled.
            8 -> {
                mPriceInfo = variable as OrderPriceInfo?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x01L
                }
                notifyPropertyChanged(8)
                requestRebind()
                true
            }
            else -> false
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {

        return when (localFieldId) {
            else -> false
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val priceInfo = mPriceInfo
        val changedFlags = dirtyFlags and 0x3L
        var bonus: String? = null
        var amount: String? = null
        var price: String? = null
        var currencySymbol: String? = null
        var itemTitle: String? = null
        var bonusVisibility = View.VISIBLE
        var titleVisibility = View.VISIBLE

        if (changedFlags != 0L) {
            var showTitle = false
            var currency: String? = null

            // With a null priceInfo every string stays null and showTitle stays false, so the
            // title and bonus views end up GONE.
            if (priceInfo != null) {
                itemTitle = priceInfo.title
                bonus = priceInfo.bonuses
                currency = priceInfo.currency
                price = priceInfo.price
                val amountText = priceInfo.amount
                if (amountText != null) {
                    // Non-numeric text gives null, leaving amount null. For example, "3" becomes
                    // 3.0f and prints as "3", while "2.5" prints as "2.50". String.format without
                    // a locale uses the default one, so the separator may be a comma.
                    val number = amountText.toFloatOrNull()
                    if (number != null) {
                        // Whole numbers are shown without decimals
                        amount = if (number % 1 == 0.0f) {
                            String.format("%.0f", number)
                        } else {
                            String.format("%.2f", number)
                        }
                    }
                }
                showTitle = priceInfo.isTitleVisible
            }

            if (changedFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (showTitle) 0x08L else 0x04L)
            }
            val bonusEmpty = TextUtils.isEmpty(bonus)

            currencySymbol = currencyTextView.resources.getString(R.string.currency_symbols, currency)
            bonusVisibility = View.GONE
            titleVisibility = if (showTitle) View.VISIBLE else View.GONE
            val hasBonus = !bonusEmpty
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasBonus) 0x20L else 0x10L)
            }
            // An empty or null bonus leaves the bonus view GONE. Only non-empty text makes it
            // visible.
            if (hasBonus) {
                bonusVisibility = View.VISIBLE
            }
        }

        if ((dirtyFlags and 0x3L) != 0L) {
            TextBindingAdapters.setTextBoundOrGone(currencyTextView, currencySymbol)
            bonusTextView.visibility = bonusVisibility
            // When bonus is null the earlier text is kept, and the view is hidden by the
            // visibility set just above.
            if (bonus != null) {
                bonusTextView.text = bonusTextView.context.getString(R.string.const_sign_plus) +
                    bonusTextView.context.getString(R.string.BONUSES, bonus)
            }
            TextBindingAdapters.setTextBoundOrGone(priceTextView, price)
            TextBindingAdapters.setTextBoundOrGone(amountTextView, amount)
            titleTextView.visibility = titleVisibility
            TextViewBindingAdapter.setText(titleTextView, itemTitle)
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.price_layout, 6)
        }
    }
}
