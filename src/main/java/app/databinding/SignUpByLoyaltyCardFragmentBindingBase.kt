/*
 * Declares the abstract binding base for the loyalty-card sign-up screen, holding its views as
 * non-null fields. The constructor takes each view as nullable, and each field initializer unwraps
 * it with !!. A missing view therefore throws NullPointerException while the binding is built, not
 * later when the view is used. The 4 passed to ViewDataBinding is the number of observable local
 * fields the binding tracks.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM

/**
 * The views of fragment_sign_up_by_loyalty_card (named after their ids) and its view model
 * variable; the layout observes the view model's content, errors and loyalty barcode.
 */
abstract class SignUpByLoyaltyCardFragmentBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    scanningView: LinearLayoutCompat?,
    cardNumberText: MaterialTextView?,
    closeButton: AppCompatImageView?,
    continueButton: MaterialButton?,
    createNewCard: MaterialTextView?,
    createNewCardAndContinueButton: MaterialTextView?,
    scanAgainButton: MaterialButton?,
    scanBarcodeAgainButton: MaterialTextView?,
    scanCardButton: MaterialButton?
) : ViewDataBinding(bindingComponent, root, 4) {

    /** The scanned card: its number and what to do with it. */
    @JvmField
    val scanningView: LinearLayoutCompat = scanningView!!

    /**
     * Same unwrap as above: after construction this text is never null, so callers need no null
     * checks.
     */
    @JvmField
    val cardNumberText: MaterialTextView = cardNumberText!!

    @JvmField
    val closeButton: AppCompatImageView = closeButton!!

    @JvmField
    val continueButton: MaterialButton = continueButton!!

    @JvmField
    val createNewCard: MaterialTextView = createNewCard!!

    @JvmField
    val createNewCardAndContinueButton: MaterialTextView = createNewCardAndContinueButton!!

    @JvmField
    val scanAgainButton: MaterialButton = scanAgainButton!!

    @JvmField
    val scanBarcodeAgainButton: MaterialTextView = scanBarcodeAgainButton!!

    @JvmField
    val scanCardButton: MaterialButton = scanCardButton!!

    /**
     * Starts null and is not set here, so the layout's expressions see no view model until one is
     * assigned.
     */
    @JvmField
    var viewModel: SignUpByLoyaltyCardFragmentVM? = null
}
