package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import orders.Order
import ua.com.wl.presentation.views.custom.RatingView

/**
 * The part of an order row's binding its holder sees: the card, the date and number texts, the
 * rating row and the bound order (variable id 8).
 */
abstract class OrderRateItemBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val cardView: MaterialCardView,
    @JvmField val orderDate: MaterialTextView,
    @JvmField val orderNumberTextView: MaterialTextView,
    @JvmField val ratingView: RatingView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    var mOrder: Order? = null

    /** The row's card, which takes the row's clicks. */
    val rootView: MaterialCardView
        get() = cardView

    /** The rating row, which opens the order's rating. */
    val ratingBar: RatingView
        get() = ratingView
}
