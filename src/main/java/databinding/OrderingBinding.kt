/*
 * Holds the ordering screen's views and its view model for an abstract data binding whose subclass
 * passes every view into the constructor. Most views are asserted non-null as they are stored,
 * while the radio group, the initial radio button and the contactless layout may be null. The view
 * model sits in a protected field that subclasses set, and the public viewModel getter reads it.
 * The short-name getters at the end return views already stored under their layout names, and
 * timeLayout and dateTimeView both return dateTimeTextView.
 */
package databinding

import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM

/**
 * Binding of fragment_ordering as OrderingFragment sees it (app.databinding.OrderingFragmentBinding
 * fills it): the views in the order the binding hands them over, and the bound view model. The
 * fragment reads some of them under its own names (the fastest/date-time radio group, the order
 * button, the delivery type, date-time and operator-call rows).
 */
abstract class OrderingBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    commentEditText: AppCompatEditText?,
    createOrderButton: MaterialButton?,
    radioGroup: RadioGroup?,
    dateTimeTextView: MaterialTextView?,
    personsDecrementImageView: AppCompatImageView?,
    deliveryAddressLayout: LinearLayoutCompat?,
    deliveryTypeIconImageView: AppCompatImageView?,
    deliveryTypeLayout: LinearLayoutCompat?,
    deliveryTypeOptionsImageView: AppCompatImageView?,
    deliveryPriceRow: TableRow?,
    initialRadioButton: MaterialRadioButton?,
    entranceEditText: AppCompatEditText?,
    apartmentEditText: AppCompatEditText?,
    houseNumberEditText: AppCompatEditText?,
    personsIncrementImageView: AppCompatImageView?,
    floorEditText: AppCompatEditText?,
    fastestTimeTextView: MaterialTextView?,
    tableNumberEditText: AppCompatEditText?,
    personsTitleTextView: MaterialTextView?,
    blockEditText: AppCompatEditText?,
    contactlessLayout: ConstraintLayout?,
    dateTimeTitleTextView: MaterialTextView?,
    changeEditText: AppCompatEditText?,
    paymentTypeTextView: MaterialTextView?,
    paymentTypeOptionsImageView: AppCompatImageView?,
    paymentTypeLayout: LinearLayoutCompat?,
    personsLayout: ConstraintLayout?,
    personsCountTextView: MaterialTextView?,
    shopAddressLayout: LinearLayoutCompat?,
    streetEditText: AppCompatEditText?,
    tableNumberLayout: LinearLayoutCompat?,
) : ViewDataBinding(bindingComponent, root, 6) {

    @JvmField
    val commentEditText: AppCompatEditText = commentEditText!!

    /**
     * orderButton returns this same instance.
     */
    @JvmField
    val createOrderButton: MaterialButton = createOrderButton!!

    /**
     * Kept nullable: a null passed in is stored as is, so readers must check it.
     */
    @JvmField
    val radioGroup: RadioGroup? = radioGroup

    /**
     * Also returned by the timeLayout and dateTimeView getters, so writes through any of the three
     * reach one view.
     */
    @JvmField
    val dateTimeTextView: MaterialTextView = dateTimeTextView!!

    @JvmField
    val personsDecrementImageView: AppCompatImageView = personsDecrementImageView!!

    @JvmField
    val deliveryAddressLayout: LinearLayoutCompat = deliveryAddressLayout!!

    @JvmField
    val deliveryTypeIconImageView: AppCompatImageView = deliveryTypeIconImageView!!

    /**
     * The deliveryLayout getter returns this same view.
     */
    @JvmField
    val deliveryTypeLayout: LinearLayoutCompat = deliveryTypeLayout!!

    @JvmField
    val deliveryTypeOptionsImageView: AppCompatImageView = deliveryTypeOptionsImageView!!

    @JvmField
    val deliveryPriceRow: TableRow = deliveryPriceRow!!

    /**
     * Also nullable and stored unchecked.
     */
    @JvmField
    val initialRadioButton: MaterialRadioButton? = initialRadioButton

    @JvmField
    val entranceEditText: AppCompatEditText = entranceEditText!!

    @JvmField
    val apartmentEditText: AppCompatEditText = apartmentEditText!!

    @JvmField
    val houseNumberEditText: AppCompatEditText = houseNumberEditText!!

    @JvmField
    val personsIncrementImageView: AppCompatImageView = personsIncrementImageView!!

    @JvmField
    val floorEditText: AppCompatEditText = floorEditText!!

    /**
     * infoTextView returns this view.
     */
    @JvmField
    val fastestTimeTextView: MaterialTextView = fastestTimeTextView!!

    @JvmField
    val tableNumberEditText: AppCompatEditText = tableNumberEditText!!

    @JvmField
    val personsTitleTextView: MaterialTextView = personsTitleTextView!!

    /**
     * Returned by intercomCodeEditText.
     */
    @JvmField
    val blockEditText: AppCompatEditText = blockEditText!!

    /**
     * Stored as passed, null included.
     */
    @JvmField
    val contactlessLayout: ConstraintLayout? = contactlessLayout

    @JvmField
    val dateTimeTitleTextView: MaterialTextView = dateTimeTitleTextView!!

    @JvmField
    val changeEditText: AppCompatEditText = changeEditText!!

    @JvmField
    val paymentTypeTextView: MaterialTextView = paymentTypeTextView!!

    @JvmField
    val paymentTypeOptionsImageView: AppCompatImageView = paymentTypeOptionsImageView!!

    @JvmField
    val paymentTypeLayout: LinearLayoutCompat = paymentTypeLayout!!

    @JvmField
    val personsLayout: ConstraintLayout = personsLayout!!

    @JvmField
    val personsCountTextView: MaterialTextView = personsCountTextView!!

    @JvmField
    val shopAddressLayout: LinearLayoutCompat = shopAddressLayout!!

    @JvmField
    val streetEditText: AppCompatEditText = streetEditText!!

    @JvmField
    val tableNumberLayout: LinearLayoutCompat = tableNumberLayout!!

    /**
     * Protected and mutable so a subclass can set it; the base was created with six local field
     * slots, which a subclass can use to register observables.
     */
    @JvmField
    protected var mViewModel: OrderingFragmentVM? = null

    /**
     * Read-only access to mViewModel; null until a subclass sets it.
     */
    val viewModel: OrderingFragmentVM?
        get() = mViewModel

    /** The order button. */
    val orderButton: MaterialButton
        get() = createOrderButton

    /** The delivery type row. */
    val deliveryLayout: LinearLayoutCompat
        get() = deliveryTypeLayout

    /** The date and time row. */
    val timeLayout: MaterialTextView
        get() = dateTimeTextView

    /** The chosen date and time, shown for the date-time choice. */
    val dateTimeView: MaterialTextView
        get() = dateTimeTextView

    /** The fastest-time text, shown beside the fastest choice. */
    val infoTextView: MaterialTextView
        get() = fastestTimeTextView

    /** The intercom code (block) field. */
    val intercomCodeEditText: AppCompatEditText
        get() = blockEditText
}
