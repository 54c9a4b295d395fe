package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM

/**
 * The part of the overall promotions binding its fragment sees: the filter button, the list and
 * the pull-to-refresh layout, with the bound view model (variable id 18). Two live fields are
 * observed: the loading state and the view model.
 */
abstract class OverallPromotionsFragmentBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val fab: FloatingActionButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout
) : ViewDataBinding(bindingComponent, root, 2) {

    @JvmField
    var viewModel: OverallPromotionsFragmentVM? = null
}
