package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM

/**
 * The part of the pre-order screen's binding its fragment sees: creation date, delivery icon and
 * label, number, the pay button, the receipt list, the scrolling content, the shop's image and
 * title, the refresh layout, the table number and the bound view model (variable id 18).
 */
abstract class FragmentPreOrderBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val createdAtText: MaterialTextView,
    @JvmField val deliveryTypeIcon: AppCompatImageView,
    @JvmField val deliveryLabel: MaterialTextView,
    @JvmField val preOrderNumberText: MaterialTextView,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val productsList: RecyclerView,
    @JvmField val contentScroll: NestedScrollView,
    @JvmField val shopImage: AppCompatImageView,
    @JvmField val shopTitleText: MaterialTextView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val tableNumberText: MaterialTextView
) : ViewDataBinding(bindingComponent, root, 3) {

    @JvmField
    var viewModel: PreOrderFragmentVM? = null
}
