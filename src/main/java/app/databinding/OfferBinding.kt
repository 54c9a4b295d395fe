package app.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.offer.OfferFragmentVM
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout

/**
 * The part of fragment_offer's binding its screen sees: the cover image with the discount badge
 * over it, the cart panel (+/- and count), the HTML content and promotion lists, the shop and
 * date texts, the scrolling content, the pull-to-refresh root, the cart progress and the bound
 * view model (variable id 18). OfferBindingImpl fills it.
 */
abstract class OfferBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val unitPriceText: MaterialTextView,
    @JvmField val overlapLayout: OverlapLayout,
    @JvmField val addToCartButton: ConstraintLayout,
    @JvmField val cartSpaceView: View,
    @JvmField val decreaseButton: AppCompatImageView,
    @JvmField val contentRecycler: RecyclerView,
    @JvmField val increaseButton: AppCompatImageView,
    @JvmField val shopNameText: MaterialTextView,
    @JvmField val shopAddressText: MaterialTextView,
    @JvmField val availabilityText: MaterialTextView,
    @JvmField val availabilityIcon: MaterialTextView,
    @JvmField val weightText: MaterialTextView,
    @JvmField val cashBackLayout: RelativeLayout,
    @JvmField val promotionsRecycler: RecyclerView,
    @JvmField val bonusLayout: NestedScrollView,
    @JvmField val dateText: MaterialTextView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val coverImage: AppCompatImageView,
    @JvmField val progressView: ProgressBar
) : ViewDataBinding(bindingComponent, root, 7) {

    @JvmField
    var viewModel: OfferFragmentVM? = null
}
