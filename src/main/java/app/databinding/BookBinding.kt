package app.databinding

import android.view.View
import android.widget.AdapterViewFlipper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM

/**
 * The part of fragment_book's binding the screen sees: the guests, date-and-time card, comment
 * and book button, the shop info and its images, and the bound view model (variable id 18).
 */
abstract class BookBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val guestsText: MaterialTextView,
    @JvmField val cardView: MaterialCardView,
    @JvmField val commentInput: AppCompatEditText,
    @JvmField val bookButton: MaterialButton,
    @JvmField val shopInfoLayout: LinearLayoutCompat,
    @JvmField val imagesFlipper: AdapterViewFlipper,
    @JvmField val timeText: MaterialTextView
) : ViewDataBinding(bindingComponent, root, 3) {

    @JvmField
    var mViewModel: BookFragmentVM? = null

    /** The card that opens the date, time and guests sheet. */
    val cancelCard: MaterialCardView
        get() = cardView

    val commentEdit: AppCompatEditText
        get() = commentInput

    val confirmButton: MaterialButton
        get() = bookButton
}
