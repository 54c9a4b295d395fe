/*
 * Binds the transactions history screen from two LiveData sources on the view model: the consumer
 * profile drives the balance text, and the loading state drives the refresh indicator and the
 * empty stub. setVariable converts the view model's stateFlow to LiveData once per view model and
 * marks the binding dirty. executeBindings registers both LiveData under CONSUMER and STATE, so
 * each emission calls onFieldChange, sets dirty and schedules another pass. After initialization,
 * dirty is read and written only inside synchronized(this) blocks. The app bar, content layout,
 * animation and list are exposed for the fragment.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import profile.ConsumerProfile
import state.LoadingState
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragmentVM

/**
 * Binding of fragment_transactions_history: the bonus balance in the header, the paged history with
 * pull-to-refresh and the empty stub. The fragment fills the list; this binding follows the view
 * model's consumer (balance) and list state (refresh indicator, empty stub).
 */
class FragmentTransactionsHistoryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 2) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    val appBarLayout: AppBarLayout = bindings[1] as AppBarLayout
    val contentLayout: LinearLayout = bindings[2] as LinearLayout
    val animationView: LottieAnimationView = bindings[3] as LottieAnimationView
    val balanceText: MaterialTextView = bindings[4] as MaterialTextView
    val swipeRefresh: SwipeRefreshLayout = bindings[5] as SwipeRefreshLayout
    val recyclerView: RecyclerView = bindings[6] as RecyclerView
    /**
     * Slot 7 holds the empty-state view, wrapped in its own binding; only its root's visibility is
     * set here.
     */
    val emptyStub: LayoutStubEmptyTransactionsHistoryBinding =
        LayoutStubEmptyTransactionsHistoryBinding(bindings[7] as View, bindingComponent)

    var viewModel: TransactionsHistoryFragmentVM? = null
        private set

    /** The view model's stateFlow as LiveData, so the binding can observe it with its lifecycle owner. */
    private var stateLiveData: LiveData<LoadingState>? = null

    /**
     * Starts true so the first pass runs; any change sets it again.
     */
    private var dirty = true

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as TransactionsHistoryFragmentVM?
        stateLiveData = viewModel?.stateFlow?.asLiveData()
        changed()
        return true
    }

    private fun changed() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun invalidateAll() = changed()

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Any change of CONSUMER or STATE marks the binding dirty, and returning true makes the
        // library request a rebind.
        synchronized(this) { dirty = true }
        return true
    }

    override fun executeBindings() {
        // Cleared before reading, so an emission that arrives during the pass sets it again and
        // gets its own pass.
        synchronized(this) { dirty = false }
        val consumerLiveData = viewModel?.consumerLiveData
        updateLiveDataRegistration(CONSUMER, consumerLiveData)
        updateLiveDataRegistration(STATE, stateLiveData)
        // Either value can still be null before its first emission; the lines below treat null as
        // no balance and no state.
        val consumer: ConsumerProfile? = consumerLiveData?.value
        val state = stateLiveData?.value

        // A missing consumer or balance clears the text; a balance of 120 passes the string "120"
        // as the format argument.
        balanceText.text = consumer?.bonusesBalance?.let {
            balanceText.context.getString(R.string.transactions_history_balance, it.toString())
        }
        // The indicator stays while a reload from the start runs, and goes once it is over.
        swipeRefresh.isRefreshing = state is LoadingState.Loading && state.isRefresh && state.isInProgress
        // The stub shows only for a loaded, empty list; a loading state, any other state, or no
        // state yet hides it.
        emptyStub.root.visibility =
            if (state is LoadingState.Loaded && state.isEmpty) View.VISIBLE else View.GONE
    }

    private companion object {
        const val VIEW_MODEL = 18
        /**
         * Local field indexes, matching the two local fields passed to the super constructor.
         */
        const val CONSUMER = 0
        const val STATE = 1

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.app_bar_layout, 1)
            put(R.id.content_layout, 2)
            put(R.id.animation_view, 3)
            put(R.id.balance_text, 4)
            put(R.id.swipe_refresh, 5)
            put(R.id.recycler_view, 6)
            put(R.id.empty_stub, 7)
        }
    }
}
