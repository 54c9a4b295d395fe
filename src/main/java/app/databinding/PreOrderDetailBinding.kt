/*
 * Binds a pre-order detail screen and keeps it in step with a PreOrderFragmentVM view model.
 * setVariable stores the view model, and it and the two observed LiveData values set low bits in
 * dirtyFlags when they change. executeBindings then takes those bits, derives texts, prices and
 * visibilities from the pre-order and the refreshing flag, and writes them to the views. The
 * included error-page binding is kept in step with this one for invalidation, pending checks,
 * lifecycle owner and execution. Through Listener.Callback, a click on the error page reaches
 * onRefresh and asks the view model to refresh.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.Listener
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import app.shop.decoration.LinearItemSpacing
import io.uployal.juicebar.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams
import preorder.PreOrderResponse
import androidx.core.content.ContextCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import databinding.LayoutStubErrorPageBinding
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM
import ua.com.wl.presentation.views.binding.bindPreOrderStatus
import ua.com.wl.presentation.views.binding.finishRecycler
import ua.com.wl.presentation.views.binding.prepareRecycler
import ua.com.wl.presentation.views.binding.setProgressVisibility
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.loadImage
import state.DeleteState

/**
 * Receives the slot array filled by mapBindings and hands fixed slots to the superclass fields.
 * For example, slot 0 is the SwipeRefreshLayout and slot 10 is the products RecyclerView, so the
 * slot numbers must match the layout's mapping.
 */
class PreOrderDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentPreOrderBinding(bindingComponent, root, bindings[6] as MaterialTextView,
        bindings[12] as AppCompatImageView, bindings[14] as MaterialTextView, bindings[5] as MaterialTextView,
        bindings[27] as MaterialButton, bindings[10] as RecyclerView, bindings[3] as NestedScrollView,
        bindings[7] as AppCompatImageView, bindings[8] as MaterialTextView, bindings[0] as SwipeRefreshLayout,
        bindings[13] as MaterialTextView), Listener.Callback {

    /**
     * mapBindings walks the root view and fills 36 slots, using includes for the error page and
     * viewsWithIds for views known only by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 36, includes, viewsWithIds)
    )

    companion object {
        // Sized to the same 36 slots passed to mapBindings.
        private val includes = ViewDataBinding.IncludedLayouts(36)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            // The view in slot 1 (the FrameLayout) includes the error-page layout, and that
            // layout's binding is stored in slot 28.
            includes.setIncludes(
                1,
                arrayOf("layout_stub_error_page"),
                intArrayOf(28),
                intArrayOf(R.layout.layout_stub_error_page)
            )
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.time_image, 29)
            viewsWithIds.put(R.id.time_title, 30)
            viewsWithIds.put(R.id.payment_method_icon_image_view, 31)
            viewsWithIds.put(R.id.payment_method_title, 32)
            viewsWithIds.put(R.id.order_title, 33)
            viewsWithIds.put(R.id.delivery_price_title, 34)
            viewsWithIds.put(R.id.total_price, 35)
        }
    }

    @JvmField
    var dirtyFlags = -1L
    @JvmField
    val layoutErrorStub: LayoutStubErrorPageBinding?
    @JvmField
    val deliveryContainer: ConstraintLayout
    @JvmField
    val deliveryMethodText: MaterialTextView
    @JvmField
    val deliveryDateContainer: ConstraintLayout
    @JvmField
    val deliveryDateText: MaterialTextView
    @JvmField
    val paymentDivider: MaterialDivider
    @JvmField
    val paymentContainer: ConstraintLayout
    @JvmField
    val loadingProgress: ProgressBar
    @JvmField
    val paymentMethodText: MaterialTextView
    @JvmField
    val deliveryPriceContainer: ConstraintLayout
    @JvmField
    val deliveryPriceText: MaterialTextView
    @JvmField
    val productsPriceContainer: ConstraintLayout
    @JvmField
    val productsPriceText: MaterialTextView
    @JvmField
    val totalPriceContainer: ConstraintLayout
    @JvmField
    val totalPriceText: MaterialTextView
    @JvmField
    val orderStatusText: MaterialTextView
    @JvmField
    val shopAddressText: MaterialTextView
    /**
     * Wraps this binding as a Listener.Callback. It is attached to the error page during the
     * full-rebind pass, so clicks there reach onRefresh.
     */
    @JvmField
    val refreshListener: Listener

    init {
        // Clearing each tag removes the binding tag left by the layout, so it is not mistaken for
        // a user tag later.
        this.createdAtText.tag = null
        this.deliveryTypeIcon.tag = null
        this.deliveryLabel.tag = null
        (bindings[1] as FrameLayout).tag = null
        this.layoutErrorStub = bindings[28] as LayoutStubErrorPageBinding?
        setContainedBinding(this.layoutErrorStub)
        this.deliveryContainer = bindings[11] as ConstraintLayout
        this.deliveryContainer.tag = null
        this.deliveryMethodText = bindings[15] as MaterialTextView
        this.deliveryMethodText.tag = null
        this.deliveryDateContainer = bindings[16] as ConstraintLayout
        this.deliveryDateContainer.tag = null
        this.deliveryDateText = bindings[17] as MaterialTextView
        this.deliveryDateText.tag = null
        this.paymentDivider = bindings[18] as MaterialDivider
        this.paymentDivider.tag = null
        this.paymentContainer = bindings[19] as ConstraintLayout
        this.paymentContainer.tag = null
        this.loadingProgress = bindings[2] as ProgressBar
        this.loadingProgress.tag = null
        this.paymentMethodText = bindings[20] as MaterialTextView
        this.paymentMethodText.tag = null
        this.deliveryPriceContainer = bindings[21] as ConstraintLayout
        this.deliveryPriceContainer.tag = null
        this.deliveryPriceText = bindings[22] as MaterialTextView
        this.deliveryPriceText.tag = null
        this.productsPriceContainer = bindings[23] as ConstraintLayout
        this.productsPriceContainer.tag = null
        this.productsPriceText = bindings[24] as MaterialTextView
        this.productsPriceText.tag = null
        this.totalPriceContainer = bindings[25] as ConstraintLayout
        this.totalPriceContainer.tag = null
        this.totalPriceText = bindings[26] as MaterialTextView
        this.totalPriceText.tag = null
        this.orderStatusText = bindings[4] as MaterialTextView
        this.orderStatusText.tag = null
        this.shopAddressText = bindings[9] as MaterialTextView
        this.shopAddressText.tag = null
        this.preOrderNumberText.tag = null
        this.cancelButton.tag = null
        this.productsList.tag = null
        this.contentScroll.tag = null
        this.shopImage.tag = null
        this.shopTitleText.tag = null
        this.swipeRefresh.tag = null
        this.tableNumberText.tag = null
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up
        // again from the view.
        root.setTag(R.id.dataBinding, this)
        this.refreshListener = Listener(this)
        // Sets bit 8 and requests a rebind, so the first executeBindings pass does the one-time
        // setup and binds every view.
        invalidateAll()
    }

    /**
     * Called through refreshListener. Without a view model it does nothing.
     */
    override fun onRefresh() {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.refresh()
        }
    }

    // Dirty flag bits: 1 pre-order data, 2 screen state, 4 view model, 8 full rebind.
    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are read and cleared in one locked step. A change that arrives during binding
        // sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Read once, so the whole pass works from the same view model even if setVariable runs
        // concurrently.
        val viewModel = this.viewModel
        var preOrder: PreOrderResponse? = null
        var preOrderNotNull = false
        var is12HourFormat = false
        var preOrderNumberString: String? = null
        var createdAtString: String? = null
        var totalPrice: String? = null
        var totalPriceNotNull = false
        var deliveryTimeNotNull = false
        var deliveryPrice: String? = null
        var deliveryPriceNotNull = false
        var productsPrice: String? = null
        var productsPriceNotNull = false
        var productsPriceString: String? = null
        var finalDeliveryPrice: String? = null
        var finalDeliveryPriceIsNull = false
        var paymentVisibility = 0
        var deliveryVisibility = 0
        var shopName: String? = null
        var shopAddress: String? = null
        var shopImageUrl: String? = null
        var shopAddressVisibility = 0
        var state: DeleteState? = null
        var isRefreshing = false
        var errorVisibility = 0
        var contentVisibility = 0
        var progressVisibility = 0

        // When none of the four request bits is set, every computation below is skipped, and so is
        // every write gated on those bits.
        if ((dirtyFlags and 0xfL) != 0L) {
            // 0xd combines bits 1, 4 and 8: pre-order data changed, new view model, or full
            // rebind.
            if ((dirtyFlags and 0xdL) != 0L) {
                val configurator = viewModel?.configurator
                val preOrderData = viewModel?.preOrder
                // Observes the pre-order LiveData under local id 0. A change comes back through
                // onFieldChange case 0 and sets bit 1.
                updateLiveDataRegistration(0, preOrderData)
                // Without a configurator, dates and times fall back to 24-hour format.
                is12HourFormat = configurator?.is12HourFormat ?: false
                preOrder = preOrderData?.value
                var number: String? = null
                var deliveryTime: String? = null
                var orderInfo: PreOrderParams? = null
                var createdAt: String? = null
                if (preOrder != null) {
                    number = preOrder.number
                    totalPrice = preOrder.totalPrice
                    deliveryTime = preOrder.deliveryTime
                    orderInfo = preOrder.orderInfo
                    createdAt = preOrder.createdAt
                    productsPrice = preOrder.productsPrice
                    deliveryPrice = preOrder.deliveryPrice
                    finalDeliveryPrice = preOrder.finalDeliveryPrice
                }
                preOrderNotNull = preOrder != null
                if ((dirtyFlags and 0xdL) != 0L) {
                    // Each marker pair records which side of a null check was taken. Later steps
                    // test the marker before dereferencing. For example, 0x80000 means preOrder
                    // was non-null, which makes the paymentUrl read below possible.
                    dirtyFlags = dirtyFlags or (if (preOrderNotNull) 0x80000L else 0x40000L)
                }
                preOrderNumberString = preOrderNumberText.resources.getString(R.string.PRE_ORDER_NUMBER, number)
                totalPriceNotNull = totalPrice != null
                deliveryTimeNotNull = deliveryTime != null
                // Passes the 12-hour flag, so the created-at text follows the same clock style as
                // the delivery date below.
                createdAtString = DateFormatter.formatDate(createdAt, false, is12HourFormat)
                deliveryPriceNotNull = deliveryPrice != null
                productsPriceNotNull = productsPrice != null
                productsPriceString = productsPriceText.resources.getString(R.string.currency_symbols, productsPrice)
                // Note the inverted sense: true when the final delivery price is absent. The
                // markers below rely on this polarity.
                finalDeliveryPriceIsNull = finalDeliveryPrice == null
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (totalPriceNotNull) 0x2000000L else 0x1000000L)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (deliveryTimeNotNull) 0x800000L else 0x400000L)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (deliveryPriceNotNull) 0x8000L else 0x4000L)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (productsPriceNotNull) 0x200000L else 0x100000L)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (finalDeliveryPriceIsNull) 0x800000000L else 0x400000000L)
                }
                var paymentMethod: PreOrderParams.PaymentMethod? = null
                var deliveryType: PreOrderParams.DeliveryType? = null
                if (orderInfo != null) {
                    paymentMethod = orderInfo.paymentMethod
                    deliveryType = orderInfo.deliveryType
                }
                val paymentMethodNotNull = paymentMethod != null
                val deliveryTypeNotNull = deliveryType != null
                val shopAddressEmpty = TextUtils.isEmpty(shopAddress)
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (paymentMethodNotNull) 0x8000000000L else 0x4000000000L)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (deliveryTypeNotNull) 0x2000000000L else 0x1000000000L)
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The payment row shows only when the
                // order info names a payment method.
                paymentVisibility = if (paymentMethodNotNull) 0 else 8
                deliveryVisibility = if (deliveryTypeNotNull) 0 else 8
                val shopAddressNotEmpty = !shopAddressEmpty
                if ((dirtyFlags and 0xdL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (shopAddressNotEmpty) 0x20000000L else 0x10000000L)
                }
                shopAddressVisibility = if (shopAddressNotEmpty) 0 else 8
            }
            // 0xe combines bits 2, 4 and 8: screen state changed, new view model, or full rebind.
            if ((dirtyFlags and 0xeL) != 0L) {
                val stateData = viewModel?.isRefreshing
                // Observes the refreshing LiveData under local id 1. A change arrives at
                // onFieldChange case 1, which sets bit 2.
                updateLiveDataRegistration(1, stateData)
                val refreshing = stateData?.value
                var isErrorVisible = false
                var isProgressVisible = false
                var isContentVisible = false
                // With no state, the error page, progress and content are all hidden and
                // refreshing is off. The view model reports only whether it is refreshing.
                if (refreshing != null) {
                    // Content becomes visible whenever a value exists, including false. Only a
                    // null value leaves it hidden.
                    isRefreshing = refreshing
                    isContentVisible = true
                }
                if ((dirtyFlags and 0xeL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isProgressVisible) 0x200000000L else 0x100000000L)
                }
                if ((dirtyFlags and 0xeL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isErrorVisible) 0x80000000L else 0x40000000L)
                }
                if ((dirtyFlags and 0xeL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isContentVisible) 0x80L else 0x40L)
                }
                // Turns the booleans into the 0/8 visibility codes that are applied further down.
                errorVisibility = if (isErrorVisible) 0 else 8
                contentVisibility = if (isContentVisible) 0 else 8
                progressVisibility = if (isProgressVisible) 0 else 8
            }
        }

        // Because of the short-circuit, paymentUrl is read only when the 0x80000 marker shows that
        // preOrder was non-null in this pass.
        var hasPaymentUrl = (dirtyFlags and 0x80000L) != 0L && preOrder?.paymentUrl != null
        var finalDeliveryPriceString: String? = null
        // The 0x400000000 marker is set only when finalDeliveryPrice is non-null, so this string
        // exists only for a real final price.
        if ((dirtyFlags and 0x400000000L) != 0L) {
            finalDeliveryPriceString = deliveryPriceText.resources.getString(R.string.currency_symbols, finalDeliveryPrice)
        }
        var hasDeliveryPrice = (dirtyFlags and 0x8000L) != 0L && deliveryPrice!!.toDouble() > 0.0
        var deliveryPriceString: String? = null
        if ((dirtyFlags and 0x800000000L) != 0L) {
            deliveryPriceString = deliveryPriceText.resources.getString(R.string.currency_symbols, deliveryPrice)
        }
        // Same pattern as the delivery price: the marker guards the !!, and a zero or negative
        // amount hides the row.
        var hasProductsPrice = (dirtyFlags and 0x200000L) != 0L && productsPrice!!.toDouble() > 0.0
        var hasTotalPrice = (dirtyFlags and 0x2000000L) != 0L && totalPrice!!.toDouble() > 0.0
        // The delivery-time marker gates this check, so the date row needs both a delivery time
        // and a delivery date.
        var hasDeliveryDate = (dirtyFlags and 0x800000L) != 0L && preOrder?.deliveryDate != null

        var deliveryPriceContainerVisibility = 0
        var productsPriceContainerVisibility = 0
        var deliveryDateContainerVisibility = 0
        var totalPriceContainerVisibility = 0
        // The null resets repeat what the markers already imply. They make each flag false
        // whenever its source value was null in this pass.
        if ((dirtyFlags and 0xdL) != 0L) {
            if (!deliveryPriceNotNull) {
                hasDeliveryPrice = false
            }
            if (!preOrderNotNull) {
                hasPaymentUrl = false
            }
            if (!productsPriceNotNull) {
                hasProductsPrice = false
            }
            if (!deliveryTimeNotNull) {
                hasDeliveryDate = false
            }
            if (!totalPriceNotNull) {
                hasTotalPrice = false
            }
            if (!finalDeliveryPriceIsNull) {
                deliveryPriceString = finalDeliveryPriceString
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasDeliveryPrice) 0x8000000L else 0x4000000L)
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasPaymentUrl) 0x20000L else 0x10000L)
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasProductsPrice) 0x20L else 0x10L)
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasDeliveryDate) 0x800L else 0x400L)
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasTotalPrice) 0x200L else 0x100L)
            }
            // Each price or date row is hidden unless its amount is positive or its value is
            // present.
            deliveryPriceContainerVisibility = if (hasDeliveryPrice) 0 else 8
            productsPriceContainerVisibility = if (hasProductsPrice) 0 else 8
            deliveryDateContainerVisibility = if (hasDeliveryDate) 0 else 8
            totalPriceContainerVisibility = if (hasTotalPrice) 0 else 8
        } else {
            deliveryPriceString = null
            hasPaymentUrl = false
        }

        // Paying (the cancel button) is offered only when the pre-order has a payment link and its
        // status is not REJECTED.
        var paymentOffered = (dirtyFlags and 0x20000L) != 0L && preOrder?.status != "REJECTED"
        // Stays 0 unless a pre-order request bit is set. In that case it is recomputed from
        // paymentOffered.
        var cancelButtonVisibility = 0
        if ((dirtyFlags and 0xdL) != 0L) {
            // Without a payment URL the button stays hidden whatever the status is.
            if (!hasPaymentUrl) {
                paymentOffered = false
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or (if (paymentOffered) 0x2000L else 0x1000L)
            }
            cancelButtonVisibility = if (paymentOffered) 0 else 8
        }

        // Every pre-order view is written only under 0xd. A refreshing-state change alone leaves
        // these views as they were.
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.createdAtText, createdAtString)
            if (preOrder != null) {
                // Any delivery type other than takeaway or in-place gets the delivery icon,
                // including a missing type on a non-null pre-order.
                val iconRes = when (preOrder.orderInfo?.deliveryType) {
                    PreOrderParams.DeliveryType.TAKEAWAY -> R.drawable.ic_order_takeaway
                    PreOrderParams.DeliveryType.IN_PLACE -> R.drawable.ic_order_table
                    else -> R.drawable.ic_order_delivery
                }
                this.deliveryTypeIcon.setImageDrawable(ContextCompat.getDrawable(this.deliveryTypeIcon.context, iconRes))
            }
            // The delivery label shows only for DELIVERY. Every other case, a null pre-order
            // included, hides it.
            if (preOrder?.orderInfo?.deliveryType == PreOrderParams.DeliveryType.DELIVERY) {
                this.deliveryLabel.visibility = View.VISIBLE
                this.deliveryLabel.text = this.deliveryLabel.context.getString(R.string.DELIVERY)
            } else {
                this.deliveryLabel.visibility = View.GONE
            }
            this.deliveryContainer.visibility = deliveryVisibility
            // DELIVERY shows street name and house number joined by a space. Takeaway and in-place
            // show their labels, and anything else clears the text.
            this.deliveryMethodText.setText(
                when (preOrder?.orderInfo?.deliveryType) {
                    PreOrderParams.DeliveryType.TAKEAWAY -> this.deliveryMethodText.context.getString(R.string.TAKEAWAY)
                    PreOrderParams.DeliveryType.IN_PLACE -> this.deliveryMethodText.context.getString(R.string.IN_PLACE)
                    PreOrderParams.DeliveryType.DELIVERY ->
                        "${preOrder!!.orderInfo!!.streetName} ${preOrder.orderInfo!!.houseNumber}"
                    else -> null
                }
            )
            this.deliveryDateContainer.visibility = deliveryDateContainerVisibility
            // Date and time are joined and parsed as "yyyy-MM-dd HH:mm:ss", so a time without
            // seconds fails to parse. A missing part or a parse failure leaves the date text
            // unchanged.
            if (preOrder != null && preOrder.deliveryDate != null && preOrder.deliveryTime != null) {
                val dateTime = "${preOrder.deliveryDate} ${preOrder.deliveryTime}"
                val parseFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // 12-hour output uses Locale.ENGLISH, so the AM/PM marker is in English. For
                // example, a parsed time of 14:30 shows "02:30 PM", or "14:30" in 24-hour format.
                val displayFormat: DateFormat = if (is12HourFormat) {
                    SimpleDateFormat("dd.MM.yyyy hh:mm a", Locale.ENGLISH)
                } else {
                    SimpleDateFormat("dd.MM.yyyy HH:mm")
                }
                val date: Date? = try {
                    parseFormat.parse(dateTime)
                } catch (e: ParseException) {
                    null
                }
                if (date != null) {
                    this.deliveryDateText.text = displayFormat.format(date)
                }
            }
            // The divider and the payment row share one visibility, so both appear or both
            // disappear.
            this.paymentDivider.visibility = paymentVisibility
            this.paymentContainer.visibility = paymentVisibility
            this.paymentMethodText.setText(
                when (preOrder?.orderInfo?.paymentMethod) {
                    PreOrderParams.PaymentMethod.CASH -> this.paymentMethodText.context.getString(R.string.CASH)
                    PreOrderParams.PaymentMethod.CARD -> this.paymentMethodText.context.getString(R.string.BY_CARD)
                    PreOrderParams.PaymentMethod.ONLINE -> this.paymentMethodText.context.getString(R.string.ONLINE)
                    else -> null
                }
            )
            this.deliveryPriceContainer.visibility = deliveryPriceContainerVisibility
            // This shows the final delivery price when one exists, and the regular delivery price
            // otherwise.
            TextViewBindingAdapter.setText(this.deliveryPriceText, deliveryPriceString)
            this.productsPriceContainer.visibility = productsPriceContainerVisibility
            TextViewBindingAdapter.setText(this.productsPriceText, productsPriceString)
            this.totalPriceContainer.visibility = totalPriceContainerVisibility
            // The displayed total is recomputed here and not taken from totalPrice, which only
            // decides whether the total row is visible.
            var finalDeliverySum = 0.0f
            val productsSum = preOrder?.productsPrice?.toFloat() ?: 0.0f
            val deliverySum = deliveryPrice?.toFloat() ?: 0.0f
            if (preOrder != null) {
                val finalDeliveryValue = finalDeliveryPrice
                if (finalDeliveryValue != null) {
                    finalDeliverySum = finalDeliveryValue.toFloat()
                }
            }
            // Without a final delivery price the regular one is added to the products price.
            val totalPriceString = if (finalDeliveryPrice == null) {
                this.totalPriceText.context.getString(
                    R.string.currency_symbols,
                    String.format(Locale.US, "%.2f", deliverySum + productsSum)
                )
            } else {
                this.totalPriceText.context.getString(
                    R.string.currency_symbols,
                    String.format(Locale.US, "%.2f", finalDeliverySum + productsSum)
                )
            }
            this.totalPriceText.setText(totalPriceString)
            // Receives the pre-order even when it is null.
            bindPreOrderStatus(this.orderStatusText, preOrder)
            TextViewBindingAdapter.setText(this.shopAddressText, shopAddress)
            this.shopAddressText.visibility = shopAddressVisibility
            TextViewBindingAdapter.setText(this.preOrderNumberText, preOrderNumberString)
            this.cancelButton.visibility = cancelButtonVisibility
            loadImage(this.shopImage, shopImageUrl)
            TextViewBindingAdapter.setText(this.shopTitleText, shopName)
            // The table number shows only for in-place orders, with a symbol prefix. Every other
            // type clears the text and hides the view.
            this.tableNumberText.setText(
                if (preOrder?.orderInfo?.deliveryType == PreOrderParams.DeliveryType.IN_PLACE) {
                    "\u2116${preOrder!!.orderInfo!!.tableNumber}"
                } else {
                    null
                }
            )
            this.tableNumberText.visibility =
                if (preOrder?.orderInfo?.deliveryType == PreOrderParams.DeliveryType.IN_PLACE) 0 else 8
        }
        // Runs only on a full rebind (bit 8). It wires the error-page click to refreshListener and
        // sets up the products list inside the prepareRecycler and finishRecycler calls.
        if ((dirtyFlags and 8L) != 0L) {
            layoutErrorStub!!.setClickListener(refreshListener)
            prepareRecycler(productsList)
            // Item spacing is built from the 16dp, 4dp and 16dp dimensions, converted to whole
            // pixels.
            productsList.addItemDecoration(LinearItemSpacing(productsList.resources.getDimension(R.dimen.unit_dp_16).toInt(), productsList.resources.getDimension(R.dimen.unit_dp_4).toInt(), productsList.resources.getDimension(R.dimen.unit_dp_16).toInt()))
            productsList.layoutManager = LinearLayoutManager(productsList.context, LinearLayoutManager.VERTICAL, false)
            finishRecycler(productsList)
        }
        // Pushes the computed state and visibilities to the error page, the progress bar, the
        // content scroll and the swipe-refresh spinner.
        if ((dirtyFlags and 0xeL) != 0L) {
            layoutErrorStub!!.setState(state)
            layoutErrorStub.setVisibility(errorVisibility)
            setProgressVisibility(loadingProgress, progressVisibility)
            contentScroll.visibility = contentVisibility
            swipeRefresh.isRefreshing = isRefreshing
        }
        // Runs after the error page has received its state and visibility, so its own bindings see
        // the new values in this pass.
        executeBindingsOn(layoutErrorStub!!)
    }

    /**
     * localFieldId is the registration id passed to updateLiveDataRegistration or
     * updateRegistration. Id 0 sets bit 1, id 1 sets bit 2 and id 2 sets bit 4. Only fieldId 0
     * marks anything dirty. Any other field change returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                return onChangeStatePendingActionState(fieldId)
            }
            2 -> {
                return onChangeViewModelState(fieldId)
            }
        }
        return false
    }

    /**
     * Only variable id 18, the view model, is accepted. Any other id returns false so the caller
     * knows it was not consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            val viewModel = variable as PreOrderFragmentVM?
            updateRegistration(2, viewModel)
            this.viewModel = viewModel
            synchronized(this) {
                // Bit 4 is part of both 0xd and 0xe, so a new view model rebinds both the
                // pre-order views and the state views.
                dirtyFlags = dirtyFlags or 4L
            }
            notifyPropertyChanged(18)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * True while any bit is set here, or while the included error page still has its own pending
     * work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (layoutErrorStub!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 8. Bit 8 is part of both 0xd and 0xe, so the next pass redoes
            // the setup and every computation.
            dirtyFlags = 8L
        }
        // The included binding is invalidated as well, so it rebinds during executeBindingsOn.
        layoutErrorStub!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so that the error page's LiveData observation follows the same owner as this
        // binding.
        layoutErrorStub!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reached through onFieldChange case 2. A change to the whole view model sets bit 4.
     */
    fun onChangeViewModelState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Reached through onFieldChange case 1, the refreshing LiveData. A change sets bit 2, the
     * screen-state bit.
     */
    fun onChangeStatePendingActionState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }
}
