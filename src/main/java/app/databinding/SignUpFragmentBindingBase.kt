/*
 * Declares the abstract binding base for the sign-up screen, turning eleven nullable constructor
 * views into non-null fields. Each initializer applies !!, so the binding cannot be built if any
 * of those views is absent. The 9 given to ViewDataBinding is how many observable local fields the
 * binding tracks.
 */
package app.databinding

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.views.custom.password_edit_text.PasswordField

/**
 * The views of fragment_sign_up (named after their ids) and its view model variable; the layout
 * observes nine values of the view model.
 */
abstract class SignUpFragmentBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    citiesSpinner: AutoCompleteTextView?,
    citiesSpinnerLayout: TextInputLayout?,
    closeSignUpBtn: AppCompatImageView?,
    signUpButton: MaterialButton?,
    emailEditText: AppCompatEditText?,
    emailLayout: ConstraintLayout?,
    firstNameEditText: AppCompatEditText?,
    passwordSentText: MaterialTextView?,
    resendCode: MaterialTextView?,
    phoneEditText: PasswordField?,
    termsCheckBox: MaterialCheckBox?
) : ViewDataBinding(bindingComponent, root, 9) {

    /**
     * Property initializers run in declaration order, so this is the first unwrap that can throw
     * when a view is missing.
     */
    @JvmField
    val citiesSpinner: AutoCompleteTextView = citiesSpinner!!

    @JvmField
    val citiesSpinnerLayout: TextInputLayout = citiesSpinnerLayout!!

    @JvmField
    val closeSignUpBtn: AppCompatImageView = closeSignUpBtn!!

    @JvmField
    val signUpButton: MaterialButton = signUpButton!!

    @JvmField
    val emailEditText: AppCompatEditText = emailEditText!!

    /** The layout's root. */
    @JvmField
    val emailLayout: ConstraintLayout = emailLayout!!

    @JvmField
    val firstNameEditText: AppCompatEditText = firstNameEditText!!

    @JvmField
    val passwordSentText: MaterialTextView = passwordSentText!!

    @JvmField
    val resendCode: MaterialTextView = resendCode!!

    /** The SMS code field. */
    @JvmField
    val phoneEditText: PasswordField = phoneEditText!!

    /**
     * Last unwrap; once it passes, all eleven view fields hold non-null views.
     */
    @JvmField
    val termsCheckBox: MaterialCheckBox = termsCheckBox!!

    /**
     * Starts null; the layout reads its nine observed values through this once it is set.
     */
    @JvmField
    var vm: SignUpFragmentVM? = null
}
