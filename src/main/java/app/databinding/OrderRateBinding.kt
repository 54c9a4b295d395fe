package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM
import ua.com.wl.presentation.views.custom.RatingView

/**
 * The part of the order-rating dialog's binding its screen sees: the comment field, the date and
 * order number texts, the submit button, the rating row, the scrolling content and the bound view
 * model (variable id 18).
 */
abstract class OrderRateBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val commentEditText: AppCompatEditText,
    @JvmField val dateTextView: MaterialTextView,
    @JvmField val orderNumberLabelView: MaterialTextView,
    @JvmField val submitButton: MaterialButton,
    @JvmField val ratingView: RatingView,
    @JvmField val scrollContent: NestedScrollView
) : ViewDataBinding(bindingComponent, root, 5) {

    @JvmField
    var mViewModel: OrderRateFragmentVM? = null
}
