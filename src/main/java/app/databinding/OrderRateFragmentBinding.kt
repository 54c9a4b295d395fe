/*
 * Binds an order-rating layout to OrderRateFragmentVM. It shows the closed order's shop, date,
 * number and bonus figures, the comment and star rating being entered, and switches between the
 * content, a progress bar and an included error page according to the rate result. Setting the
 * view model, or a change in one of its watched LiveData values, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits, then re-runs only the sections
 * whose masks they hit. The included error page is kept in step through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindingsOn, and its retry click comes back
 * through onRefresh.
 */
package app.databinding

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import callback.Listener
import databinding.LayoutStubErrorPageBinding
import orderinfo.OrderInfo
import io.uployal.juicebar.R
import orders.Order
import spans.SpanUtils
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM
import ua.com.wl.presentation.screens.order.rate.OrderRateResult
import ua.com.wl.presentation.screens.order.rate.OrderRateState
import ua.com.wl.presentation.views.binding.setBonusChangeText
import ua.com.wl.presentation.views.binding.setBonusText
import ua.com.wl.presentation.views.binding.setMoneyChangeText
import ua.com.wl.presentation.views.binding.setProgressVisibility
import ua.com.wl.presentation.views.custom.RatingView
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.loadImage
import state.DeleteState

/**
 * The base class gets the views from slots 13, 4, 3, 14, 12 and 2 of the array that mapBindings
 * fills; the other bound views are kept below as fields named by their slot. The class is also the
 * Listener.Callback that receives the error page's retry.
 */
class OrderRateFragmentBinding private constructor(bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>) : OrderRateBinding(bindingComponent, root
        , bindings[13] as AppCompatEditText
        , bindings[4] as MaterialTextView
        , bindings[3] as MaterialTextView
        , bindings[14] as MaterialButton
        , bindings[12] as RatingView
        , bindings[2] as NestedScrollView
        ), Listener.Callback {
    /**
     * Dirty bits: 0x1 comment, 0x2 order, 0x4 rateResult, 0x8 rating, 0x10 view model, 0x20 full
     * invalidation. Bits from 0x40 up are set only on the local copy inside executeBindings.
     */
    var mDirtyFlags: Long = -1
    /**
     * Binding of the included error page in slot 15; this class forwards invalidation, lifecycle
     * owner and execution to it.
     */
    val mboundView15: LayoutStubErrorPageBinding
    /**
     * Shown only while the rate result is OrderRateResult.Loading.
     */
    val mboundView1: ProgressBar
    val mboundView10: MaterialTextView
    val mboundView11: MaterialTextView
    val mboundView5: AppCompatImageView
    val mboundView6: MaterialTextView
    val mboundView7: MaterialTextView
    val mboundView8: MaterialTextView
    val mboundView9: MaterialTextView
    /**
     * Retry listener for the included error page; its callback lands in onRefresh.
     */
    val mCallback24: Listener
    /**
     * Clears the lookup tag on each bound view, links the included binding, creates the retry
     * listener, and ends with a full invalidation so that the first executeBindings pass runs
     * every section.
     */
    init {
        this.commentEditText.setTag(null)
        this.dateTextView.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.mboundView15 = bindings[15] as LayoutStubErrorPageBinding
        // Registers the included binding as a child, so it follows this binding's lifecycle and
        // rebinds.
        setContainedBinding(this.mboundView15)
        this.mboundView1 = bindings[1] as ProgressBar
        this.mboundView1.setTag(null)
        this.mboundView10 = bindings[10] as MaterialTextView
        this.mboundView10.setTag(null)
        this.mboundView11 = bindings[11] as MaterialTextView
        this.mboundView11.setTag(null)
        this.mboundView5 = bindings[5] as AppCompatImageView
        this.mboundView5.setTag(null)
        this.mboundView6 = bindings[6] as MaterialTextView
        this.mboundView6.setTag(null)
        this.mboundView7 = bindings[7] as MaterialTextView
        this.mboundView7.setTag(null)
        this.mboundView8 = bindings[8] as MaterialTextView
        this.mboundView8.setTag(null)
        this.mboundView9 = bindings[9] as MaterialTextView
        this.mboundView9.setTag(null)
        this.orderNumberLabelView.setTag(null)
        this.submitButton.setTag(null)
        this.ratingView.setTag(null)
        this.scrollContent.setTag(null)
        setRootTag(root)
        // listeners
        this.mCallback24 = Listener(this)
        // Comes after mCallback24 is assigned, because the full pass it schedules hands that
        // listener to the error page.
        invalidateAll()
    }

    /**
     * mapBindings walks the inflated root into a 17-slot array, using INCLUDES for the error page
     * and VIEWS_WITH_IDS for the extra id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS))
    override fun invalidateAll() {
        synchronized(this) {
                // This assignment drops any pending bits and sets only 0x20. Every section mask in
                // executeBindings contains 0x20, so the next pass rewrites all views, the retry
                // listener and the rate title.
                mDirtyFlags = 32
        }
        // The included page has its own dirty state, so it must be invalidated separately.
        this.mboundView15.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if either this binding or the included error page still has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView15.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView15.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 18, the view model, is accepted; any other id returns false so the caller
     * knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            18 -> {
                val viewModel = variable as OrderRateFragmentVM?
                updateRegistration(4, viewModel)
                this.mViewModel = viewModel
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                notifyPropertyChanged(18)
                super.requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Local ids match the LiveData registrations in executeBindings: 0 comment and 3 rating (both
     * the state), 1 order, 2 rateResult.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelValue(fieldId)
            }
            1 -> {
                return onChangeViewModelTitle(fieldId)
            }
            2 -> {
                return onChangeViewModelSubmitting(fieldId)
            }
            3 -> {
                return onChangeViewModelRating(fieldId)
            }
            4 -> {
                return onChangeViewModel(fieldId)
            }
        }
        // Local ids other than 0 to 4 are ignored and cause no rebind.
        return false
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change reported for LiveData and the
     * view model. Returning true makes the caller schedule a rebind, and the ORed bit picks the
     * section to redo.
     */
    private fun onChangeViewModelValue(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelSubmitting(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelRating(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModel(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs in two phases. It first recomputes values for each dirty group and refreshes their
     * LiveData registrations, then writes views under the same masks. A view is therefore only
     * touched when its inputs were recomputed in this pass.
     */
    override fun executeBindings() {
        var viewModelOrder: Order? = null
        var viewModelOrderCreationTimeFormatted: String? = null
        var orderNumberText: String? = null
        var viewModelOrderOfferSpecs: String? = null
        var viewModelOrderOfferImage: String? = null
        var viewModelOrderOfferTitle: String? = null
        var viewModelOrderOfferSpecsVisibility: Int = 0
        var viewModelComment: String? = null
        var viewModelState: OrderRateResult? = null
        var errorVisibility: Int = 0
        var progressVisibility: Int = 0
        var contentVisibility: Int = 0
        var viewModelRating: Int? = null
        var viewModelRatingGreaterThanZero: Boolean = false

        // Read dirty flags.
        var dirtyFlags: Long
        // The snapshot and reset happen under the lock, so bits set by a change arriving mid-pass
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0x0
        }

        val viewModel = mViewModel
        // 0x3F covers bits 0x1 through 0x20, so any pending change enters the value phase.
        if ((dirtyFlags and 0x3FL) != 0L) {

            // 0x32 is order, view model or full invalidation.
            if ((dirtyFlags and 0x32L) != 0L) {
                val configurator: Configurator? = viewModel?.configurator
                val viewModelOrderLiveData = viewModel?.order
                updateLiveDataRegistration(1, viewModelOrderLiveData)
                val is12HourFormat = configurator?.is12HourFormat ?: false
                viewModelOrder = viewModelOrderLiveData?.value

                var viewModelOrderCreationTime: String? = null
                // Without a loaded order, the number falls back to the view model's rateId, or to
                // 0 when there is no view model either.
                var viewModelOrderId: Any? = viewModel?.rateId ?: 0
                var viewModelOrderOffer: OrderInfo? = null
                if (viewModelOrder != null) {
                    viewModelOrderCreationTime = viewModelOrder.closedAt
                    // The number shown is the till's, as on the order's row.
                    viewModelOrderId = viewModelOrder.bonusChange?.rsOrderId ?: viewModelOrder.id
                    viewModelOrderOffer = viewModelOrder.orderInfo
                }

                // A null configurator means 24-hour formatting (is12HourFormat false).
                viewModelOrderCreationTimeFormatted = DateFormatter.formatDate(viewModelOrderCreationTime, false, is12HourFormat)
                // Example: an order with id 42 and no bonus change formats R.string.ORDER_NUMBER
                // with 42; if its bonus change carries rsOrderId "A7", that value is used instead.
                orderNumberText = orderNumberLabelView.resources.getString(R.string.ORDER_NUMBER, viewModelOrderId)
                if (viewModelOrderOffer != null) {
                    viewModelOrderOfferSpecs = viewModelOrderOffer.shopAddress
                    viewModelOrderOfferImage = viewModelOrderOffer.shopThumbLogoUrl
                    viewModelOrderOfferTitle = viewModelOrderOffer.shopName
                }

                // A null or empty shop address hides the address view instead of showing a blank
                // line.
                val hasSpecs = !TextUtils.isEmpty(viewModelOrderOfferSpecs)
                dirtyFlags = dirtyFlags or (if (hasSpecs) 0x80L else 0x40L)
                viewModelOrderOfferSpecsVisibility = if (hasSpecs) View.VISIBLE else View.GONE
            }

            // 0x31 is comment, view model or full invalidation.
            if ((dirtyFlags and 0x31L) != 0L) {
                // The comment and the rating are the view model's fields, read again on each state
                // change.
                val viewModelCommentLiveData = viewModel?.state
                // Binds the state LiveData under local id 0, so every state change sets 0x1 and
                // the comment field is read again.
                updateLiveDataRegistration(0, viewModelCommentLiveData)
                viewModelComment = viewModel?.comment
            }

            // 0x34 is rate result, view model or full invalidation.
            if ((dirtyFlags and 0x34L) != 0L) {
                val viewModelStateLiveData = viewModel?.rateResult
                updateLiveDataRegistration(2, viewModelStateLiveData)
                viewModelState = viewModelStateLiveData?.value

                // Loading shows the progress and a failed rating the error page; a null state or
                // a success shows the content.
                var showError = false
                var showProgress = false
                var showContent = true
                // Exactly one of the three views ends up visible. Loading shows progress,
                // OrderRated with isSuccess false shows the error, and any other state shows the
                // content.
                if (viewModelState != null) {
                    showError = viewModelState is OrderRateResult.OrderRated && !viewModelState.isSuccess
                    showProgress = viewModelState is OrderRateResult.Loading
                    showContent = !showError && !showProgress
                }
                dirtyFlags = dirtyFlags or (if (showError) 0x800L else 0x400L)
                dirtyFlags = dirtyFlags or (if (showProgress) 0x8000L else 0x4000L)
                dirtyFlags = dirtyFlags or (if (showContent) 0x200L else 0x100L)
                errorVisibility = if (showError) View.VISIBLE else View.GONE
                progressVisibility = if (showProgress) View.VISIBLE else View.GONE
                contentVisibility = if (showContent) View.VISIBLE else View.GONE
            }

            // 0x38 is rating, view model or full invalidation; the same state LiveData is
            // registered again under id 3 for this group.
            if ((dirtyFlags and 0x38L) != 0L) {
                val viewModelRatingLiveData = viewModel?.state
                updateLiveDataRegistration(3, viewModelRatingLiveData)
                viewModelRating = viewModel?.rating

                // safeUnbox turns a null rating into 0, so a null rating counts as not greater
                // than zero.
                viewModelRatingGreaterThanZero = ViewDataBinding.safeUnbox(viewModelRating) > 0
                dirtyFlags = dirtyFlags or (if (viewModelRatingGreaterThanZero) 0x2000L else 0x1000L)
            }
        }

        if ((dirtyFlags and 0x31L) != 0L) {

            TextViewBindingAdapter.setText(commentEditText, viewModelComment)
        }

        if ((dirtyFlags and 0x32L) != 0L) {

            TextViewBindingAdapter.setText(dateTextView, viewModelOrderCreationTimeFormatted)

            // These extension setters take the whole Order and pick their own figures, so they
            // also run with a null order.
            mboundView10.setBonusText(viewModelOrder)

            mboundView5.loadImage(viewModelOrderOfferImage)

            TextViewBindingAdapter.setText(mboundView6, viewModelOrderOfferTitle)

            TextViewBindingAdapter.setText(mboundView7, viewModelOrderOfferSpecs)
            mboundView7.visibility = viewModelOrderOfferSpecsVisibility

            mboundView8.setMoneyChangeText(viewModelOrder)

            mboundView9.setBonusChangeText(viewModelOrder)

            TextViewBindingAdapter.setText(orderNumberLabelView, orderNumberText)
        }

        // Only bit 0x20 is checked here, so the retry listener and the rate title are rebuilt once
        // per invalidateAll, not on data changes.
        if ((dirtyFlags and 0x20L) != 0L) {

            mboundView15.setOnRetryClick(mCallback24)

            // Rate title followed by an asterisk in the accent color
            val asteriskColor = getColorFromResource(mboundView11, R.color.color_secondary_red)
            val rateTitleBuilder = SpannableStringBuilder()
            rateTitleBuilder.append(mboundView11.context.getString(R.string.RATE_VALUE_TITLE))
            val asterisk = mboundView11.context.getString(R.string.asterisk)
            rateTitleBuilder.append(SpanUtils.colored(asteriskColor, asterisk))
            mboundView11.text = SpannedString(rateTitleBuilder)
        }

        if ((dirtyFlags and 0x34L) != 0L) {

            // Hands the error page an Error carrying the rate result's throwable whenever the
            // result is OrderRated; for any other result, including null, it passes null.
            mboundView15.deleteState((viewModelState as? OrderRateResult.OrderRated)?.let { DeleteState.Error(it.throwable) })
            mboundView15.setErrorVisibility(errorVisibility)
            setProgressVisibility(mboundView1, progressVisibility)
            scrollContent.visibility = contentVisibility
        }
        if ((dirtyFlags and 0x38L) != 0L) {

            // Submit stays disabled until the rating is positive. The stars are pushed only for a
            // non-null rating, so a null rating leaves whatever the view already shows.
            submitButton.isEnabled = viewModelRatingGreaterThanZero
            if (viewModelRating != null) {
                ratingView.setIntRating(viewModelRating)
            }
        }
        // Runs the included page's pending bindings now, after its error state and visibility were
        // set above, so both update in the same pass.
        executeBindingsOn(mboundView15)
    }

    /**
     * Called by mCallback24 on retry. Setting state to Submitted fires registrations 0 and 3,
     * which re-reads the comment and the rating. Before a view model is set, nothing happens.
     */
    override fun onRefresh() {
        // localize variables for thread safety
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.state.value = OrderRateState.Submitted
        }
    }
    companion object {
        /**
         * Sized to the same 17 slots that mapBindings fills.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray

        init {
            // Declares the error page layout as included in the root (slot 0) and bound into slot
            // 15.
            INCLUDES.setIncludes(0, arrayOf("layout_stub_error_page"), intArrayOf(15), intArrayOf(R.layout.layout_stub_error_page))
            VIEWS_WITH_IDS = SparseIntArray()
            // Maps table_layout to slot 16 so mapBindings locates it; this class keeps no field
            // for that slot.
            VIEWS_WITH_IDS.put(R.id.table_layout, 16)
        }
    }
}
