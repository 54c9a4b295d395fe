package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.order.OrderPriceInfo

/**
 * The part of a receipt price row's binding its holder sees: the amount, bonus, currency, price
 * and title texts and the bound price info (variable id 8).
 */
abstract class PriceBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val amountTextView: MaterialTextView,
    @JvmField val bonusTextView: MaterialTextView,
    @JvmField val currencyTextView: MaterialTextView,
    @JvmField val priceTextView: MaterialTextView,
    @JvmField val titleTextView: MaterialTextView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    var mPriceInfo: OrderPriceInfo? = null
}
