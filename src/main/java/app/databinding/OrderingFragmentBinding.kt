/*
 * Binds the ordering screen layout to an OrderingFragmentVM, pushing its LiveData values into
 * texts, visibility, enabled states and click listeners. Views come out of a mapped slot array:
 * some are handed to the OrderingBinding parent and the rest are kept here. Each observed source
 * owns one bit in mDirtyFlags: total price, shop details, cart, delivery price, payment methods
 * and the view model itself. Those bits are set by onFieldChange and setVariable, and 0x40 marks a
 * full refresh. executeBindings takes and clears the bits under the object lock, then runs only
 * the blocks whose mask overlaps them, re-registering observers on the way. Until setVariable
 * supplies a view model, every value falls back to null, zero or the defaults below.
 */
package app.databinding

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter as TextViewAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import databinding.OrderingBinding
import io.uployal.juicebar.R
import options.PreOrderOptions
import textviews.TextViewDrawables
import ua.com.wl.core.extensions.widgets.ViewExt
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.views.binding.DecrementClickListener
import ua.com.wl.presentation.views.binding.EditTextBindings
import ua.com.wl.presentation.views.binding.IncrementClickListener
import ua.com.wl.presentation.views.binding.PersonCountClickListener
import ua.com.wl.presentation.views.binding.PreOrderViewBindings

/**
 * The array holds one slot per mapped view, and each cast picks the slot that feeds a parent
 * constructor parameter. Slots 41 to 54 come from sViewsWithIds and serve views reached only by
 * id; most of them are not passed here.
 */
class OrderingFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : OrderingBinding(
    bindingComponent,
    root,
    bindings[30] as AppCompatEditText?,
    bindings[40] as MaterialButton?,
    bindings[43] as RadioGroup?,
    bindings[23] as MaterialTextView?,
    bindings[26] as AppCompatImageView?,
    bindings[8] as LinearLayoutCompat?,
    bindings[5] as AppCompatImageView?,
    bindings[4] as LinearLayoutCompat?,
    bindings[7] as AppCompatImageView?,
    bindings[37] as TableRow?,
    bindings[44] as MaterialRadioButton?,
    bindings[15] as AppCompatEditText?,
    bindings[14] as AppCompatEditText?,
    bindings[12] as AppCompatEditText?,
    bindings[28] as AppCompatImageView?,
    bindings[16] as AppCompatEditText?,
    bindings[22] as MaterialTextView?,
    bindings[19] as AppCompatEditText?,
    bindings[25] as MaterialTextView?,
    bindings[13] as AppCompatEditText?,
    bindings[47] as ConstraintLayout?,
    bindings[21] as MaterialTextView?,
    bindings[35] as AppCompatEditText?,
    bindings[32] as MaterialTextView?,
    bindings[33] as AppCompatImageView?,
    bindings[31] as LinearLayoutCompat?,
    bindings[24] as ConstraintLayout?,
    bindings[27] as MaterialTextView?,
    bindings[2] as LinearLayoutCompat?,
    bindings[10] as AppCompatEditText?,
    bindings[17] as LinearLayoutCompat?
) {

    /**
     * Starts with every bit set, but init's call to invalidateAll replaces it with 0x40. Bits: 0x1
     * total price, 0x2 shop details, 0x4 cart, 0x8 delivery price, 0x10 payment methods, 0x20 view
     * model, 0x40 one-time setup. Every write happens under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * This field and the ones below are views that only this class keeps, each taken from its slot
     * in init.
     */
    @JvmField
    val shopNameTextView: MaterialTextView

    @JvmField
    val houseNumberTitleTextView: MaterialTextView

    @JvmField
    val tableNumberTitleTextView: MaterialTextView

    @JvmField
    val dateTimeLayout: ConstraintLayout

    @JvmField
    val operatorCallTextView: MaterialTextView

    @JvmField
    val shopAddressTextView: MaterialTextView

    @JvmField
    val changeLayout: LinearLayoutCompat

    @JvmField
    val orderPriceTextView: MaterialTextView

    @JvmField
    val deliveryPriceTextView: MaterialTextView

    @JvmField
    val totalPriceTextView: MaterialTextView

    @JvmField
    val deliveryTypeTextView: MaterialTextView

    @JvmField
    val streetTitleTextView: MaterialTextView

    /**
     * Clearing the tags matters beyond setup. deliveryAddressLayout, dateTimeLayout and
     * changeLayout later read a null tag as meaning they have not been bound yet, so their first
     * visibility is set directly and not animated.
     */
    init {
        commentEditText.tag = null
        createOrderButton.tag = null
        dateTimeTextView.tag = null
        personsDecrementImageView.tag = null
        deliveryAddressLayout.tag = null
        deliveryTypeIconImageView.tag = null
        deliveryTypeLayout.tag = null
        deliveryTypeOptionsImageView.tag = null
        deliveryPriceRow.tag = null
        entranceEditText.tag = null
        apartmentEditText.tag = null
        houseNumberEditText.tag = null
        personsIncrementImageView.tag = null
        floorEditText.tag = null
        fastestTimeTextView.tag = null
        (bindings[0] as NestedScrollView).tag = null
        shopNameTextView = bindings[1] as MaterialTextView
        shopNameTextView.tag = null
        houseNumberTitleTextView = bindings[11] as MaterialTextView
        houseNumberTitleTextView.tag = null
        tableNumberTitleTextView = bindings[18] as MaterialTextView
        tableNumberTitleTextView.tag = null
        dateTimeLayout = bindings[20] as ConstraintLayout
        dateTimeLayout.tag = null
        operatorCallTextView = bindings[29] as MaterialTextView
        operatorCallTextView.tag = null
        shopAddressTextView = bindings[3] as MaterialTextView
        shopAddressTextView.tag = null
        changeLayout = bindings[34] as LinearLayoutCompat
        changeLayout.tag = null
        orderPriceTextView = bindings[36] as MaterialTextView
        orderPriceTextView.tag = null
        deliveryPriceTextView = bindings[38] as MaterialTextView
        deliveryPriceTextView.tag = null
        totalPriceTextView = bindings[39] as MaterialTextView
        totalPriceTextView.tag = null
        deliveryTypeTextView = bindings[6] as MaterialTextView
        deliveryTypeTextView.tag = null
        streetTitleTextView = bindings[9] as MaterialTextView
        streetTitleTextView.tag = null
        tableNumberEditText.tag = null
        personsTitleTextView.tag = null
        blockEditText.tag = null
        dateTimeTitleTextView.tag = null
        changeEditText.tag = null
        paymentTypeTextView.tag = null
        paymentTypeOptionsImageView.tag = null
        paymentTypeLayout.tag = null
        personsLayout.tag = null
        personsCountTextView.tag = null
        shopAddressLayout.tag = null
        streetEditText.tag = null
        tableNumberLayout.tag = null
        // Storing the binding under R.id.dataBinding lets it be looked up again from its root
        // view.
        root.setTag(R.id.dataBinding, this)
        // Sets 0x40, which every mask in executeBindings includes, so the first pass fills all
        // views and runs the one-time setup.
        invalidateAll()
    }

    /**
     * Public entry point: mapBindings walks the root and fills 55 slots, placing views listed in
     * sViewsWithIds at their given slot numbers.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 55, null, sViewsWithIds)
    )

    override fun executeBindings() {
        // Snapshots and clears the flags in one locked step. A change that arrives while binding
        // runs then sets fresh bits for the next pass and is not wiped by this one.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Read once so that every block below works on the same view model, even if setVariable
        // runs meanwhile.
        val viewModel = mViewModel
        // These defaults are what the views receive when the view model or a LiveData value is
        // null, for example a price of 0.0 and visible rows.
        var totalPrice = 0.0f
        var orderPrice = 0.0f
        var deliveryPrice = 0.0f
        var deliveryPriceRowVisibility = View.VISIBLE
        var shopAddressVisibility = View.VISIBLE
        var personsVisibility = View.VISIBLE
        var tableNumberEnabled = false
        var dateTimeText: String? = null

        if ((dirtyFlags and 0x61L) != 0L) {
            // Re-registering at slot 0 keeps the observer tied to whatever LiveData the view model
            // exposes now; a change on it comes back as onFieldChange(0, ...) and sets bit 0x1.
            val totalPriceData = viewModel?.orderTotalPrice
            updateLiveDataRegistration(0, totalPriceData)
            totalPrice = totalPriceData?.value?.toFloat() ?: 0.0f
        }

        // All three are read under one mask (0x72), because the payment method binding at the end
        // needs the shop details, the payment methods and the event channel together.
        val orderDetailsData = if ((dirtyFlags and 0x72L) != 0L) viewModel?.shopSource else null
        val events = if ((dirtyFlags and 0x72L) != 0L) viewModel?.eventChannel else null
        val paymentMethodsData = if ((dirtyFlags and 0x72L) != 0L) viewModel?.paymentMethods else null
        if ((dirtyFlags and 0x72L) != 0L) {
            updateLiveDataRegistration(1, orderDetailsData)
            updateLiveDataRegistration(4, paymentMethodsData)
        }
        // When neither 0x2 nor 0x10 is dirty, orderDetailsData is null, so orderDetails is null
        // too; it is only used inside blocks guarded by masks that include those bits.
        val orderDetails = orderDetailsData?.value
        val paymentMethods = paymentMethodsData?.value
        val preOrderParams = if ((dirtyFlags and 0x62L) != 0L) orderDetails?.preOrderParams else null
        val deliveryType = preOrderParams?.deliveryType
        if ((dirtyFlags and 0x62L) != 0L) {
            // A null or empty address hides the whole shop address layout; it is applied further
            // down through shopAddressVisibility.
            shopAddressVisibility =
                if (TextUtils.isEmpty(orderDetails?.address)) View.GONE else View.VISIBLE
        }

        if ((dirtyFlags and 0x64L) != 0L) {
            val cartSummaryData = viewModel?.cartState
            updateLiveDataRegistration(2, cartSummaryData)
            // The cart total is already a Float; a missing cart state shows 0.0.
            orderPrice = cartSummaryData?.value?.totalPrice ?: 0.0f
        }

        if ((dirtyFlags and 0x68L) != 0L) {
            val deliveryPriceData = viewModel?.deliveryPrice
            updateLiveDataRegistration(3, deliveryPriceData)
            // Example: a value of -1 becomes -1.0f, which hides the row; 0 keeps the row visible
            // and shows a price of zero.
            deliveryPrice = deliveryPriceData?.value?.toFloat() ?: 0.0f
            // a price of -1 or less means there is no delivery price to show
            deliveryPriceRowVisibility = if (deliveryPrice > -1.0f) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x62L) != 0L) {
            val configurator = viewModel?.configurator
            val tableShopId = viewModel?.deepLinkId
            // True only when a configurator exists and reports is12HourFormat as false. The
            // argument passed below is its negation, so a missing configurator also passes true.
            val timeFormat24h = configurator?.is12HourFormat == false
            // safeUnbox turns a null deepLinkId into 0.
            val tableShopIdValue = ViewDataBinding.safeUnbox(tableShopId)
            dateTimeText = preOrderParams?.formatDateTime(!timeFormat24h)
            // Example: shop id 7 with deepLinkId 7 disables the table field; deepLinkId null
            // becomes 0, so shop 7 stays enabled.
            tableNumberEnabled = (orderDetails?.id ?: 0) != tableShopIdValue
            // Persons are shown only once a delivery type is chosen and a configurator exists. The
            // DLP_SHOW_NUMBER_OF_PERSONS setting defaults to true when it is absent.
            val showPersons = deliveryType != null && configurator != null &&
                configurator.getBoolean("DLP_SHOW_NUMBER_OF_PERSONS", true)
            personsVisibility = if (showPersons) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x62L) != 0L) {
            TextViewAdapter.setText(commentEditText, preOrderParams?.comment)

            // the order can be sent only when the chosen delivery type, its required fields
            // and the chosen payment method are all allowed
            createOrderButton.isEnabled = run {
                // Null details or null pre-order params always leave the button disabled.
                val details = orderDetails ?: return@run false
                val params = details.preOrderParams ?: return@run false
                val type = params.deliveryType
                val settings = details.permissions
                when (type) {
                    PreOrderDeliveryType.TAKEAWAY -> {
                        // Permission checks only fail on an explicit false. Null permissions, or a
                        // null flag, count as allowed.
                        if (settings?.isTakeawayAllowed == false) return@run false
                    }
                    PreOrderDeliveryType.IN_PLACE -> {
                        if (settings?.isInPlaceAllowed == false) return@run false
                        if (params.tableNumber.isNullOrEmpty()) return@run false
                    }
                    PreOrderDeliveryType.DELIVERY -> {
                        if (settings?.isDeliveryAllowed == false) return@run false
                        if (params.streetName.isNullOrEmpty()) return@run false
                        if (params.houseNumber.isNullOrEmpty()) return@run false
                    }
                    else -> return@run false
                }
                // Date and time are required for takeaway and delivery but not for in-place
                // orders, which matches dateTimeLayout being hidden for IN_PLACE.
                if (type != PreOrderDeliveryType.IN_PLACE) {
                    if (params.date.isNullOrEmpty()) return@run false
                    if (params.time.isNullOrEmpty()) return@run false
                }
                val typePayments = when (type) {
                    PreOrderDeliveryType.TAKEAWAY -> settings?.paymentOptions?.inTakeaway
                    PreOrderDeliveryType.IN_PLACE -> settings?.paymentOptions?.inPlace
                    PreOrderDeliveryType.DELIVERY -> settings?.paymentOptions?.inDelivery
                    else -> null
                }
                // A null payment-option group allows every method. Example: DELIVERY with street,
                // house, date and time set, null permissions and CASH enables the button. A null
                // payment method always disables it.
                when (params.paymentMethod) {
                    PreOrderPaymentMethod.CASH -> typePayments?.byCash != false
                    PreOrderPaymentMethod.CARD -> typePayments?.byCard != false
                    PreOrderPaymentMethod.ONLINE -> typePayments?.online != false
                    else -> false
                }
            }

            TextViewAdapter.setText(dateTimeTextView, dateTimeText)

            // A null persons count starts the listener from 1. The listener is rebuilt on each
            // pass so that it holds the current count and event channel.
            val decrementCount = orderDetails?.preOrderParams?.personsCount?.let { Integer.parseInt(it) } ?: 1
            personsDecrementImageView.setOnClickListener(DecrementClickListener(decrementCount, events))

            // Hiding for a null type does not set the tag, so the next binding with a real type
            // still sets visibility directly instead of animating it.
            if (deliveryType == null) {
                deliveryAddressLayout.visibility = View.GONE
            } else {
                val visible = deliveryType == PreOrderDeliveryType.DELIVERY
                // the first binding sets the visibility at once, later ones animate it
                if (deliveryAddressLayout.tag == null) {
                    deliveryAddressLayout.visibility = if (visible) View.VISIBLE else View.GONE
                    // Any non-null tag marks the layout as bound; later passes go through
                    // animateVisibility.
                    deliveryAddressLayout.tag = Any()
                } else {
                    ViewExt.animateVisibility(deliveryAddressLayout, visible)
                }
            }

            if (orderDetails != null) {
                // The else branch covers both DELIVERY and a null delivery type, so with no type
                // chosen the delivery icon is shown.
                val iconRes = when (orderDetails.preOrderParams?.deliveryType) {
                    PreOrderDeliveryType.TAKEAWAY -> R.drawable.ic_order_takeaway
                    PreOrderDeliveryType.IN_PLACE -> R.drawable.ic_order_table
                    else -> R.drawable.ic_order_delivery
                }
                deliveryTypeIconImageView.setImageDrawable(
                    ContextCompat.getDrawable(deliveryTypeIconImageView.context, iconRes)
                )
            }

            if (orderDetails != null) {
                // Only the list in the pair's second element is used. The selector shows only when
                // pre-order is explicitly allowed and there are at least two options to pick from.
                val deliveryOptions = PreOrderOptions.getDeliveryOptions(orderDetails, deliveryTypeLayout.context).second
                val selectionEnabled = orderDetails.permissions?.isPreOrderAllowed == true
                ViewExt.setVisible(deliveryTypeLayout, selectionEnabled && deliveryOptions.size > 1)
            }

            if (orderDetails != null) {
                val deliveryOptions =
                    PreOrderOptions.getDeliveryOptions(orderDetails, deliveryTypeOptionsImageView.context).second
                // Hidden only when exactly one option exists; zero or several options keep the
                // arrow visible.
                deliveryTypeOptionsImageView.visibility =
                    if (deliveryOptions.size != 1) View.VISIBLE else View.GONE
            }

            TextViewAdapter.setText(entranceEditText, preOrderParams?.houseEntrance)
            TextViewAdapter.setText(apartmentEditText, preOrderParams?.officeNumber)
            TextViewAdapter.setText(houseNumberEditText, preOrderParams?.houseNumber)

            val incrementCount = orderDetails?.preOrderParams?.personsCount?.let { Integer.parseInt(it) } ?: 1
            personsIncrementImageView.setOnClickListener(IncrementClickListener(incrementCount, events))

            TextViewAdapter.setText(floorEditText, preOrderParams?.floorNumber)

            val timeSettings = orderDetails?.permissions?.preOrderDeliveryOptions
            val deliveryTypeValue = orderDetails?.preOrderParams?.deliveryType
            val timeContext = fastestTimeTextView.context
            // Falls back to 60 minutes for IN_PLACE, for a null type, and when no readiness value
            // is set.
            var totalMinutes = 60
            if (deliveryTypeValue == PreOrderDeliveryType.DELIVERY) {
                timeSettings?.delivery?.expectedReadiness?.let { totalMinutes = it }
            } else if (deliveryTypeValue == PreOrderDeliveryType.TAKEAWAY) {
                timeSettings?.takeaway?.expectedReadiness?.let { totalMinutes = it }
            }
            // Example: 90 gives 1 and 30, which formats with HOURS_MINS. 120 gives 2 and 0, which
            // formats with HOURS. 45 gives 0 hours, so MINS shows 45. The fallback of 60 shows 1
            // through HOURS.
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            fastestTimeTextView.text = if (hours >= 1) {
                if (minutes > 0) {
                    timeContext.getString(R.string.HOURS_MINS, hours, minutes)
                } else {
                    timeContext.getString(R.string.HOURS, hours)
                }
            } else {
                timeContext.getString(R.string.MINS, totalMinutes)
            }

            shopNameTextView.text =
                orderDetails?.name ?: shopNameTextView.resources.getString(R.string.CHOOSE_SHOP)

            // Same first-bind rule as the address layout. Here the layout is visible for every
            // type except IN_PLACE.
            if (deliveryType == null) {
                dateTimeLayout.visibility = View.GONE
            } else {
                val visible = deliveryType != PreOrderDeliveryType.IN_PLACE
                if (dateTimeLayout.tag == null) {
                    dateTimeLayout.visibility = if (visible) View.VISIBLE else View.GONE
                    dateTimeLayout.tag = Any()
                } else {
                    ViewExt.animateVisibility(dateTimeLayout, visible)
                }
            }

            // The two WAITING values and the two NOT_NEED values each share one primary-coloured
            // label; a null or other value shows the grey OPERATOR_CALL prompt.
            val (callbackText, callbackColor) = when (preOrderParams?.operatorCallback) {
                PreOrderOperatorCallback.WAITING, PreOrderOperatorCallback.WAITING_CALL -> Pair(
                    operatorCallTextView.context.getString(R.string.WAITING_CALL),
                    ContextCompat.getColor(operatorCallTextView.context, R.color.color_text_primary)
                )
                PreOrderOperatorCallback.NOT_NEED, PreOrderOperatorCallback.NOT_WAITING_CALL -> Pair(
                    operatorCallTextView.context.getString(R.string.NOT_WAITING_CALL),
                    ContextCompat.getColor(operatorCallTextView.context, R.color.color_text_primary)
                )
                else -> Pair(
                    operatorCallTextView.context.getString(R.string.OPERATOR_CALL),
                    ContextCompat.getColor(operatorCallTextView.context, R.color.color_text_grey)
                )
            }
            val callbackSpannable = SpannableString(callbackText)
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour covers exactly the current
            // text.
            callbackSpannable.setSpan(ForegroundColorSpan(callbackColor), 0, callbackSpannable.length, 33)
            operatorCallTextView.text = callbackSpannable

            shopAddressTextView.text = orderDetails?.address

            val paymentMethod = preOrderParams?.paymentMethod
            // The change field matters only for cash. It follows the same tag rule: set directly
            // on the first non-null method, animated after that.
            if (paymentMethod == null) {
                changeLayout.visibility = View.GONE
            } else {
                val visible = paymentMethod == PreOrderPaymentMethod.CASH
                if (changeLayout.tag == null) {
                    changeLayout.visibility = if (visible) View.VISIBLE else View.GONE
                    changeLayout.tag = Any()
                } else {
                    ViewExt.animateVisibility(changeLayout, visible)
                }
            }

            if (orderDetails != null) {
                val deliveryOptions =
                    PreOrderOptions.getDeliveryOptions(orderDetails, deliveryTypeTextView.context).second
                // With a single option, the label comes from that option whatever the params hold;
                // that when lists every enum value, so it needs no else. With several options or
                // none, it follows the chosen type, and a null type gets the grey
                // CHOOSE_DELIVERY_TYPE prompt.
                val (typeText, typeColor) = if (deliveryOptions.size == 1) {
                    when (deliveryOptions[0].type) {
                        PreOrderDeliveryType.TAKEAWAY -> Pair(
                            deliveryTypeTextView.context.getString(R.string.TAKEAWAY),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                        PreOrderDeliveryType.IN_PLACE -> Pair(
                            deliveryTypeTextView.context.getString(R.string.IN_PLACE),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                        PreOrderDeliveryType.DELIVERY -> Pair(
                            deliveryTypeTextView.context.getString(R.string.DELIVERY),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                    }
                } else {
                    when (orderDetails.preOrderParams?.deliveryType) {
                        PreOrderDeliveryType.TAKEAWAY -> Pair(
                            deliveryTypeTextView.context.getString(R.string.TAKEAWAY),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                        PreOrderDeliveryType.IN_PLACE -> Pair(
                            deliveryTypeTextView.context.getString(R.string.IN_PLACE),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                        PreOrderDeliveryType.DELIVERY -> Pair(
                            deliveryTypeTextView.context.getString(R.string.DELIVERY),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_primary)
                        )
                        else -> Pair(
                            deliveryTypeTextView.context.getString(R.string.CHOOSE_DELIVERY_TYPE),
                            ContextCompat.getColor(deliveryTypeTextView.context, R.color.color_text_grey)
                        )
                    }
                }
                val typeSpannable = SpannableString(typeText)
                typeSpannable.setSpan(ForegroundColorSpan(typeColor), 0, typeSpannable.length, 33)
                deliveryTypeTextView.text = typeSpannable
            }

            // Enablement is computed in the 0x62 block above, from the shop id compared with
            // deepLinkId.
            tableNumberEditText.isEnabled = tableNumberEnabled
            TextViewAdapter.setText(tableNumberEditText, preOrderParams?.tableNumber)
            TextViewAdapter.setText(blockEditText, preOrderParams?.intercomCode)
            TextViewAdapter.setText(changeEditText, preOrderParams?.paymentBanknote)

            if (orderDetails != null) {
                // The arrow is hidden only when exactly one payment option exists.
                val paymentOptions =
                    PreOrderOptions.getPaymentOptions(orderDetails, paymentTypeOptionsImageView.context).second
                paymentTypeOptionsImageView.visibility =
                    if (paymentOptions.size != 1) View.VISIBLE else View.GONE
            }

            if (orderDetails != null) {
                val paymentOptions = PreOrderOptions.getPaymentOptions(orderDetails, paymentTypeLayout.context).second
                ViewExt.setVisible(paymentTypeLayout, paymentOptions.size != 1)
            }

            // the payment layout is shown only when the chosen delivery type has payment settings
            val selectionEnabled = orderDetails?.permissions?.isPreOrderAllowed ?: false
            // Example: isPreOrderAllowed true, type TAKEAWAY and a non-null inTakeaway make the
            // layout visible. A null permissions object or a null type leaves it GONE.
            var paymentTypeLayoutVisibility = View.GONE
            if (selectionEnabled) {
                val typePayments = when (orderDetails?.preOrderParams?.deliveryType) {
                    PreOrderDeliveryType.TAKEAWAY -> orderDetails.permissions?.paymentOptions?.inTakeaway
                    PreOrderDeliveryType.IN_PLACE -> orderDetails.permissions?.paymentOptions?.inPlace
                    PreOrderDeliveryType.DELIVERY -> orderDetails.permissions?.paymentOptions?.inDelivery
                    else -> null
                }
                if (typePayments != null) {
                    paymentTypeLayoutVisibility = View.VISIBLE
                }
            }
            paymentTypeLayout.visibility = paymentTypeLayoutVisibility

            personsLayout.visibility = personsVisibility
            TextViewAdapter.setText(personsCountTextView, preOrderParams?.personsCount)
            // The listener gets the count view, the current shop details and the event channel,
            // and is rebuilt on each pass so that it never holds stale details.
            personsCountTextView.setOnClickListener(
                PersonCountClickListener(personsCountTextView, orderDetails, events)
            )
            shopAddressLayout.visibility = shopAddressVisibility
            TextViewAdapter.setText(streetEditText, preOrderParams?.streetName)
            PreOrderViewBindings.setTableLayoutVisibility(tableNumberLayout, orderDetails)
        }

        // The delivery price row and its text change only with bit 0x8, the view model or a full
        // refresh; the visibility was decided when the value was read above.
        if ((dirtyFlags and 0x68L) != 0L) {
            deliveryPriceRow.visibility = deliveryPriceRowVisibility
            PreOrderViewBindings.setPrice(deliveryPriceTextView, deliveryPrice)
        }

        // Only a full refresh sets 0x40, so these fixed lengths, required-field labels and 24dp
        // title icons are applied once and not on every data change.
        if ((dirtyFlags and 0x40L) != 0L) {
            EditTextBindings.setMaxLength(apartmentEditText, 8)
            EditTextBindings.setMaxLength(houseNumberEditText, -1)
            EditTextBindings.setMaxLength(floorEditText, -1)
            PreOrderViewBindings.setRequiredLabel(
                houseNumberTitleTextView.resources.getString(R.string.HOUSE_NUMBER),
                houseNumberTitleTextView
            )
            PreOrderViewBindings.setRequiredLabel(
                tableNumberTitleTextView.resources.getString(R.string.TABLE_NUMBER),
                tableNumberTitleTextView
            )
            PreOrderViewBindings.setRequiredLabel(
                streetTitleTextView.resources.getString(R.string.STREET),
                streetTitleTextView
            )
            TextViewDrawables.setDrawable(
                personsTitleTextView,
                ContextCompat.getDrawable(personsTitleTextView.context, R.drawable.ic_persons),
                personsTitleTextView.resources.getDimension(R.dimen.unit_dp_24),
                personsTitleTextView.resources.getDimension(R.dimen.unit_dp_24),
                1
            )
            EditTextBindings.setMaxLength(blockEditText, 8)
            TextViewDrawables.setDrawable(
                dateTimeTitleTextView,
                ContextCompat.getDrawable(dateTimeTitleTextView.context, R.drawable.ic_calendar_and_time),
                dateTimeTitleTextView.resources.getDimension(R.dimen.unit_dp_24),
                dateTimeTitleTextView.resources.getDimension(R.dimen.unit_dp_24),
                1
            )
        }

        // The order price comes from the cart total read under the same mask.
        if ((dirtyFlags and 0x64L) != 0L) {
            PreOrderViewBindings.setPrice(orderPriceTextView, orderPrice)
        }

        // The total price comes from orderTotalPrice and changes with bit 0x1.
        if ((dirtyFlags and 0x61L) != 0L) {
            PreOrderViewBindings.setPrice(totalPriceTextView, totalPrice)
        }

        // Guarded by 0x72, not 0x62, so a change in the payment methods alone still refreshes this
        // view.
        if ((dirtyFlags and 0x72L) != 0L) {
            PreOrderViewBindings.setPaymentMethod(paymentTypeTextView, orderDetails, paymentMethods, events)
        }
    }

    /**
     * localFieldId matches the slot given to updateLiveDataRegistration or updateRegistration: 0
     * total price, 1 shop details, 2 cart, 3 delivery price, 4 payment methods, 5 view model.
     * Returning true makes the caller schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                var changed = false
                // 0 is the id that stands for all fields
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                changed
            }
            1 -> onChangeOrderDetails(fieldId)
            2 -> onChangeCartSummary(fieldId)
            3 -> onChangeDeliveryPrice(fieldId)
            4 -> onChangePaymentMethods(fieldId)
            5 -> onChangeViewModel(fieldId)
            else -> false
        }
    }

    /**
     * Only variable id 18, the view model, is accepted; any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            val viewModel = value as OrderingFragmentVM?
            updateRegistration(5, viewModel)
            mViewModel = viewModel
            synchronized(this) {
                // 0x20 is part of every data mask, so a new view model re-reads and re-registers
                // every LiveData source on the next pass.
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(18)
            // Schedules executeBindings rather than running it here.
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each onChange helper below sets its own source bit only when fieldId is 0, which stands for
     * all fields, and reports whether a rebind is needed.
     */
    fun onChangeOrderDetails(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * True from any set bit, including 0x40 after invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment, not an OR: 0x40 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onChangePaymentMethods(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeCartSummary(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    fun onChangeDeliveryPrice(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = run {
            val ids = SparseIntArray()
            ids.put(R.id.shops_layout, 41)
            ids.put(R.id.shopName, 42)
            ids.put(R.id.data_time_group, 43)
            ids.put(R.id.fastest_radio_button, 44)
            ids.put(R.id.datetime_radio_button, 45)
            ids.put(R.id.buttons_layout, 46)
            ids.put(R.id.operator_call_layout, 47)
            ids.put(R.id.operator_call_icon_image_view, 48)
            ids.put(R.id.operator_call_options_image_view, 49)
            ids.put(R.id.comment_layout, 50)
            ids.put(R.id.payment_type_icon_image_view, 51)
            ids.put(R.id.price_layout, 52)
            ids.put(R.id.order_price_row, 53)
            ids.put(R.id.total_price_row, 54)
            ids
        }
    }
}
