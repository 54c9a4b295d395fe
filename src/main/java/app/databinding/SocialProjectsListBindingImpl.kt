/*
 * Binds a list screen's recycler, refresh layout, progress bar and two included stubs (error and
 * empty) to a loading state. The view model exposes that state as a flow, which this binding turns
 * into LiveData. The view model registers under local id 1 and the LiveData under local id 0;
 * their notifications set bits in mDirtyFlags and request a rebind. executeBindings derives the
 * error and empty visibility, pushes the state to the helper bindings, then flushes the included
 * bindings, to which pending status, invalidation and the lifecycle owner are also forwarded.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragmentVM
import ua.com.wl.presentation.views.binding.LoadingBindings
import ua.com.wl.presentation.views.binding.RecyclerBindingAdapters
import state.LoadingState
import state.hasError
import state.isEmpty
import state.isLoaded
import databinding.LayoutStubEmptyNewsFeedBinding
import databinding.LayoutStubErrorListBinding

class SocialProjectsListBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SocialProjectsListBinding(
    component, view,
    bindings[3] as RecyclerView,
    bindings[0] as SwipeRefreshLayout
) {
    // Dirty bits: 1 = loading state data, 2 = view model, 4 = everything
    var mDirtyFlags = -1L
    /**
     * Records which view model the cached LiveData came from, so a new LiveData is built only when
     * the view model instance changes, not on every pass.
     */
    private var loadingStateSource: SocialProjectsListFragmentVM? = null
    private var loadingStateLiveData: LiveData<*>? = null
    val errorStub: LayoutStubErrorListBinding
    val emptyStub: LayoutStubEmptyNewsFeedBinding
    val progressBar: ProgressBar

    /**
     * mapBindings fills a six-slot array, and sIncludes places the included stub bindings in slots
     * 4 and 5.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 6, sIncludes, null)
    )

    init {
        (bindings[1] as FrameLayout).setTag(null)
        errorStub = bindings[4] as LayoutStubErrorListBinding
        setContainedBinding(errorStub)
        emptyStub = bindings[5] as LayoutStubEmptyNewsFeedBinding
        setContainedBinding(emptyStub)
        progressBar = bindings[2] as ProgressBar
        progressBar.setTag(null)
        recyclerView.setTag(null)
        refreshLayout.setTag(null)

        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags under the lock lets changes made during the pass trigger
        // their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var emptyVisibility = 8
        var loadingState: LoadingState? = null
        val loaded: Boolean
        val errorVisibility: Int
        // 7 covers bits 1, 2 and 4, so the state is re-derived on any registered change or on full
        // invalidation.
        if ((dirtyFlags and 7L) != 0L) {
            // asLiveData returns a new LiveData on each call, so without this identity check every
            // pass would register a fresh one.
            if (viewModel !== loadingStateSource) {
                loadingStateSource = viewModel
                loadingStateLiveData = if (viewModel != null) {
                    viewModel.loadingState.asLiveData(ViewModelScopes.coroutineContextOf(viewModel))
                } else {
                    null
                }
            }
            val loadingStateData: LiveData<*>? = loadingStateLiveData
            // Observing under local id 0 sends updates to onFieldChange case 0 and bit 1. A null
            // LiveData leaves loadingState null, which counts as not loaded and without error.
            updateLiveDataRegistration(0, loadingStateData)
            if (loadingStateData != null) {
                loadingState = loadingStateData.value as LoadingState?
            }
            val hasError: Boolean
            if (loadingState != null) {
                loaded = loadingState.isLoaded()
                hasError = loadingState.hasError
            } else {
                loaded = false
                hasError = false
            }
            if (loaded) {
                dirtyFlags = dirtyFlags or 16L
            } else {
                dirtyFlags = dirtyFlags or 8L
            }
            if (hasError) {
                dirtyFlags = dirtyFlags or 64L
            } else {
                dirtyFlags = dirtyFlags or 32L
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the error stub appears only when the state
            // reports an error.
            errorVisibility = if (!hasError) 8 else 0
        } else {
            loaded = false
            errorVisibility = 0
        }
        var emptyVisible = false
        // Bit 16 is set above only for a loaded state, so isEmpty is read only then.
        if ((dirtyFlags and 16L) != 0L && loadingState != null) {
            emptyVisible = loadingState.isEmpty
        }
        if ((dirtyFlags and 7L) != 0L) {
            // the empty stub is only shown for a loaded, empty state
            if (!loaded) {
                emptyVisible = false
            }
            // Worked example: a loaded, empty state gives emptyVisibility 0. A loaded state with
            // items, or a null or unloaded state, keeps the default of 8.
            if (emptyVisible) {
                dirtyFlags = dirtyFlags or 256L
            } else {
                dirtyFlags = dirtyFlags or 128L
            }
            if (emptyVisible) {
                emptyVisibility = 0
            }
        } else {
            emptyVisibility = 0
        }

        // The progress bar, list and refresh layout all receive the raw state; how each reacts is
        // decided in LoadingBindings.
        if ((7L and dirtyFlags) != 0L) {
            errorStub.setState(loadingState)
            errorStub.setVisibility(errorVisibility)
            emptyStub.setVisibility(emptyVisibility)
            LoadingBindings.bindProgress(progressBar, loadingState)
            LoadingBindings.bindList(recyclerView, loadingState)
            LoadingBindings.bindRefresh(refreshLayout, loadingState)
        }

        // Bit 4 comes only from invalidateAll, so the layout manager and list setup run on the
        // first pass and on full refreshes, not when the view model changes.
        if ((dirtyFlags and 4L) != 0L) {
            this.recyclerView.setLayoutManager(LinearLayoutManager(this.recyclerView.getContext()))
            RecyclerBindingAdapters.setUpList(this.recyclerView)
        }
        // The included bindings are flushed on every pass, whether or not this binding's own bits
        // were set, so the state given to errorStub above takes effect now.
        ViewDataBinding.executeBindingsOn(errorStub)
        ViewDataBinding.executeBindingsOn(emptyStub)
    }

    /**
     * Local id 0 is the loading-state LiveData and 1 is the view model; any other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // field id 0 stands for all properties
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModel(fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * A whole-object view model change sets bit 2, which reruns the state derivation and the
     * identity check on the cached LiveData.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result: Boolean
        // 18 is the binding variable id of the view model
        if (18 == variableId) {
            // Registering under local id 1 routes the view model's notifications to
            // onChangeViewModel.
            val viewModel = variable as SocialProjectsListFragmentVM?
            result = true
            updateRegistration(1, viewModel)
            this.mViewModel = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyPropertyChanged(18)
            requestRebind()
        } else {
            result = false
        }
        return result
    }

    /**
     * Pending work in either included binding also counts, so callers that wait on this binding
     * also wait for the stubs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (errorStub.hasPendingBindings()) {
            return true
        }
        if (emptyStub.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 4 alone passes the 7 mask and the layout setup check, and the stubs are invalidated as
     * well so they rebind fully.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        errorStub.invalidateAll()
        emptyStub.invalidateAll()
        requestRebind()
    }

    /**
     * The included bindings get the same owner, so any LiveData they observe follows this screen's
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        errorStub.setLifecycleOwner(lifecycleOwner)
        emptyStub.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        /**
         * Records the include tags: the view in slot 1 holds the error and empty layouts, whose
         * bindings go into slots 4 and 5, matching the casts in init.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(6)

        init {
            val layouts = arrayOf("layout_stub_error_list", "layout_stub_empty_news_feed")
            sIncludes.setIncludes(
                1, layouts, intArrayOf(
                    4,
                    5
                ), intArrayOf(
                    R.layout.layout_stub_error_list,
                    R.layout.layout_stub_empty_news_feed
                )
            )
        }
    }
}
