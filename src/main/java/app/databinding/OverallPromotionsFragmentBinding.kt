/*
 * Binds the promotions list screen to its view model's loading state. The state is turned into
 * LiveData and shown through a progress bar, the list, the swipe refresh and two included stub
 * layouts, one for errors and one for an empty list. setVariable registers the view model and
 * marks bit 0x2, a full invalidate marks 0x4, and a new LiveData value marks 0x1. executeBindings
 * copies and clears these bits, rebuilds the LiveData only for 0x2 or 0x4, derives visibilities
 * from the state, pushes them into the views and the included bindings, then runs the included
 * bindings' own passes.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shop.decoration.LinearItemSpacing
import databinding.LayoutStubEmptyPromotionsBinding
import databinding.LayoutStubErrorListBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.uployal.juicebar.R
import state.LoadingState
import state.hasError
import state.isEmpty
import state.isLoaded
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM
import ua.com.wl.presentation.views.binding.LoadingBindings
import ua.com.wl.presentation.views.binding.RecyclerBindingAdapters
import ua.com.wl.presentation.views.custom.NestedScrollableFrame

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PackageName", "UnusedImport", "unused", "DEPRECATION")
class OverallPromotionsFragmentBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : OverallPromotionsFragmentBindingBase(_bindingComponent, _root,
        bindings[7] as FloatingActionButton,
        bindings[4] as RecyclerView,
        bindings[1] as SwipeRefreshLayout) {

    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds))

    /**
     * Bits: 0x1 means the state value changed, 0x2 means the view model was set or notified, 0x4
     * means a full invalidate. Init replaces the -1 with 0x4.
     */
    var mDirtyFlags: Long = -1

    /**
     * Kept between passes, so a pass with only bit 0x1 reads the same LiveData instead of creating
     * a new one from the flow.
     */
    private var mStateLiveData: LiveData<*>? = null

    /**
     * Binding of the included error stub, placed at slot 5 by sIncludes; its own pass runs at the
     * end of executeBindings.
     */
    val errorListBinding: LayoutStubErrorListBinding

    val emptyPromotionsBinding: LayoutStubEmptyPromotionsBinding

    val progressBar: ProgressBar

    init {
        (bindings[0] as CoordinatorLayout).setTag(null)
        (bindings[2] as NestedScrollableFrame).setTag(null)
        errorListBinding = bindings[5] as LayoutStubErrorListBinding
        setContainedBinding(errorListBinding)
        emptyPromotionsBinding = bindings[6] as LayoutStubEmptyPromotionsBinding
        setContainedBinding(emptyPromotionsBinding)
        progressBar = bindings[3] as ProgressBar
        progressBar.setTag(null)
        recyclerView.setTag(null)
        swipeRefreshLayout.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Working copy of the taken bits. The branch bits 0x8 to 0x40 added below exist only in
        // this local.
        var itemDirtyFlags = dirtyFlags
        val viewModel: OverallPromotionsFragmentVM? = this.viewModel
        var stateLiveData: LiveData<*>? = null
        var isLoading: Boolean = false
        var emptyVisibility: Int = 0
        var isVisible: Boolean = false
        var isEmpty: Boolean = false
        var errorVisibility: Int = 0
        var loadingState: LoadingState? = null
        // Any of the three stored bits re-reads the state. The live data is re-fetched from the
        // view model only when the view model was set or on a full invalidate.
        if ((itemDirtyFlags and 0x7L) != 0L) {
            
            // the view model's state flow as live data, null without a view model
            if ((itemDirtyFlags and 0x6L) != 0L) {
                mStateLiveData = if (viewModel != null) viewModel.loadingState.asLiveData(ViewModelScopes.contextOf(viewModel)) else null
                // Slot 0 watches this live data. Its changes arrive in onFieldChange with localFieldId 0 and set
                // bit 0x1. A null view model registers null, and loadingState stays null.
                updateLiveDataRegistration(0, mStateLiveData)
            }
            stateLiveData = mStateLiveData
            
            // Reads only the current value. Before the LiveData has a value this is null, and
            // every flag derived from it stays false.
            loadingState = stateLiveData?.value as LoadingState?
            
            // loadingState.isLoaded()
            isLoading = loadingState?.isLoaded() ?: false
            
            // loadingState.hasError
            isVisible = loadingState?.hasError ?: false
        if((itemDirtyFlags and 0x7L) != 0L) {
            if(isLoading) {
                        itemDirtyFlags = itemDirtyFlags or 0x10L
            }
            else {
                        itemDirtyFlags = itemDirtyFlags or 0x8L
            }
        }
        if((itemDirtyFlags and 0x7L) != 0L) {
            if(isVisible) {
                        itemDirtyFlags = itemDirtyFlags or 0x40L
            }
            else {
                        itemDirtyFlags = itemDirtyFlags or 0x20L
            }
        }
            
            // loadingState.hasError ? View.VISIBLE : View.GONE
            errorVisibility = if((isVisible)) {0} else {8}
            
            // loadingState.isEmpty
            isEmpty = loadingState?.isEmpty ?: false
        }
        
        // (loadingState.isLoaded() && loadingState.isEmpty) ? View.VISIBLE : View.GONE
        emptyVisibility = if((isLoading && isEmpty)) {0} else {8}
        // Example: a loaded, empty, error-free state gives emptyVisibility 0 (VISIBLE) and
        // errorVisibility 8 (GONE). A null state gives 8 for both, since each derived flag
        // defaults to false.
        if ((itemDirtyFlags and 0x7L) != 0L) {
            this.errorListBinding.setVisibility(errorVisibility)
            // The error stub receives the raw state; its own pass at the end of this method
            // applies it.
            this@OverallPromotionsFragmentBinding.errorListBinding.setState(loadingState)
            this@OverallPromotionsFragmentBinding.emptyPromotionsBinding.setVisibility(emptyVisibility)
            LoadingBindings.bindProgress(this.progressBar, loadingState)
            LoadingBindings.bindList(this.recyclerView, loadingState)
            LoadingBindings.bindRefresh(this.swipeRefreshLayout, loadingState)
        }
        // Runs only under bit 0x4, which only invalidateAll sets, including the call in init. It
        // sets a vertical layout manager, adds item spacing built from the 16, 4 and 16 dp
        // dimensions, then calls setUpList.
        if ((itemDirtyFlags and 0x4L) != 0L) {
            this@OverallPromotionsFragmentBinding.recyclerView.setLayoutManager(LinearLayoutManager(this@OverallPromotionsFragmentBinding.recyclerView.context, RecyclerView.VERTICAL, false))
            this@OverallPromotionsFragmentBinding.recyclerView.addItemDecoration(LinearItemSpacing(this@OverallPromotionsFragmentBinding.recyclerView.resources.getDimension(R.dimen.unit_dp_16).toInt(), 
                this@OverallPromotionsFragmentBinding.recyclerView.resources.getDimension(R.dimen.unit_dp_4).toInt(), 
            this@OverallPromotionsFragmentBinding.recyclerView.resources.getDimension(R.dimen.unit_dp_16).toInt()))
            RecyclerBindingAdapters.setUpList(this.recyclerView)
        }
        // The included bindings run after their state and visibility are set above, so they see
        // this pass's values.
        ViewDataBinding.executeBindingsOn(this.errorListBinding)
        ViewDataBinding.executeBindingsOn(this.emptyPromotionsBinding)
    }
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L
        }
        // Both included bindings are invalidated as well, so a full rebind also redraws the two
        // stubs.
        this.errorListBinding.invalidateAll()
        this.emptyPromotionsBinding.invalidateAll()
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in either included layout also counts, because their passes are driven from
        // this binding's executeBindings.
        if(this.errorListBinding.hasPendingBindings()) {
            return true
        }
        if(this.emptyPromotionsBinding.hasPendingBindings()) {
            return true
        }
        return false
    }
    override  fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Only id 18 is accepted. The view model is registered in slot 1, so its notifications
            // reach onFieldChange with localFieldId 1 and go to onChangeViewModel.
            if (18 == variableId) {
                    val viewModel = variable as OverallPromotionsFragmentVM?
                    updateRegistration(1, viewModel)
                    this.viewModel = viewModel
                    synchronized(this) {
                        // Bit 0x2 makes the next pass build a new LiveData from the new view model
                        // and move the slot 0 registration to it.
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    this.notifyPropertyChanged(18)
                    requestRebind()
            }
            else {
                variableSet = false
            }
            return variableSet
    }
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included bindings get the same owner, so any LiveData they observe follows this
        // binding's lifecycle.
        this.errorListBinding.lifecycleOwner = lifecycleOwner
        this.emptyPromotionsBinding.lifecycleOwner = lifecycleOwner
    }
    /**
     * A view model notification with fieldId 0 is treated like setting the view model again: bit
     * 0x2 makes the next pass rebuild the state LiveData.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // A new value on the state LiveData sets only bit 0x1. The next pass then re-reads
                // the value without rebuilding the LiveData or repeating the list setup.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModel(fieldId)
            }
        }
        return false
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // The NestedScrollableFrame at slot 2 holds the two included layouts, bound to slots 5
            // and 6.
            sIncludes.setIncludes(2,
                arrayOf("layout_stub_error_list", "layout_stub_empty_promotions"),
                intArrayOf(5,6),
                intArrayOf(R.layout.layout_stub_error_list, R.layout.layout_stub_empty_promotions))
            sViewsWithIds = SparseIntArray()
            // The filter_button view maps to slot 7, which goes to the base constructor.
            sViewsWithIds.put(R.id.filter_button, 7)
        }
    }
}
