/*
 * Binds the sign-up screen's views to a SignUpFragmentVM. It keeps the form fields, the
 * resend-code control, the password-sent message and the terms checkbox in step with the view
 * model's LiveData, and enables the sign-up button only when the form is complete. setVariable and
 * the change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits in one synchronized step and updates only the views whose inputs
 * changed. The button state comes from a chain of checks (phone, first name, city, terms, then
 * email), where each stage sets a branch bit so later LiveData are read and observed only when
 * earlier checks pass.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import colors.getColorCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import spans.colorSpan
import io.uployal.juicebar.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.views.binding.setOnClickAction
import ua.com.wl.presentation.views.binding.setResendSmsText
import ua.com.wl.presentation.views.binding.setUnderlineText
import ua.com.wl.presentation.views.custom.password_edit_text.PasswordField
import ua.com.wl.utils.InputValidator

/**
 * Receives the views that mapBindings found and passes the ones the base class holds, picked by
 * their fixed index in the array, to the base constructor.
 */
class SignUpFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SignUpFragmentBindingBase(
    bindingComponent, root,
    bindings[13] as AutoCompleteTextView?,
    bindings[12] as TextInputLayout?,
    bindings[9] as AppCompatImageView?,
    bindings[7] as MaterialButton?,
    bindings[4] as AppCompatEditText?,
    bindings[0] as ConstraintLayout?,
    bindings[3] as AppCompatEditText?,
    bindings[1] as MaterialTextView?,
    bindings[8] as MaterialTextView?,
    bindings[2] as PasswordField?,
    bindings[5] as MaterialCheckBox?
) {
    /**
     * Bit layout: 0x1 phone for the password-sent text, 0x2 phone for validation, 0x4 email, 0x8
     * terms, 0x10 resend enabled, 0x20 resend countdown, 0x40 first name, 0x80 view model, 0x100
     * city, 0x200 full invalidation. Bits above 0x200 are set only on executeBindings' local copy.
     * The field starts with every bit set, and the init block's invalidateAll narrows it to 0x200.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The view at binding index 6, which shows the underlined privacy-policy text and opens the
     * terms link when clicked.
     */
    @JvmField
    val mboundView114: MaterialTextView

    /**
     * Looks up all 15 bound views under root in one pass; sViewsWithIds supplies indexes 9 to 14
     * for views that have an id but no expression.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    /**
     * Runs after the base class has stored the views, so their properties are already set here.
     */
    init {
        // The layout's binding tags are only needed by mapBindings to locate views, so each bound
        // view's tag is cleared once it is captured.
        signUpButton.tag = null
        emailEditText.tag = null
        emailLayout.tag = null
        mboundView114 = bindings[6] as MaterialTextView
        mboundView114.tag = null
        firstNameEditText.tag = null
        passwordSentText.tag = null
        resendCode.tag = null
        phoneEditText.tag = null
        termsCheckBox.tag = null
        // Lets a binding lookup on the root view find this instance.
        root.setTag(R.id.dataBinding, this)
        // Sets only the 0x200 bit, which every mask in executeBindings includes, so the first pass
        // fills every view.
        invalidateAll()
    }

    /**
     * Only variable id 18 (the view model) is accepted; any other id returns false so the caller
     * knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        if (18 == variableId) {
            val viewModel = variable as SignUpFragmentVM?
            updateRegistration(7, viewModel)
            this.vm = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            // Marks the view model bit first and then schedules a rebind, so the next
            // executeBindings rereads every LiveData that depends on the view model.
            notifyPropertyChanged(18)
            requestRebind()
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    /**
     * localFieldId is the slot a LiveData or the view model was registered in; each slot maps to
     * one dirty bit. A result of true tells the framework that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 holds the phone LiveData that feeds the password-sent message, separate from
            // slot 1, which feeds phone validation.
            0 -> {
                var changed = false
                // fieldId 0 means the whole observed value changed; other field ids are ignored
                // here and in every onChange handler below.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> return onChangeVmPhoneNumber(fieldId)
            2 -> return onChangeVmEmail(fieldId)
            3 -> return onChangeVmTermsAccepted(fieldId)
            4 -> return onChangeVmResendEnabled(fieldId)
            5 -> return onChangeVmResendSmsText(fieldId)
            6 -> return onChangeVmFirstName(fieldId)
            7 -> return onChangeVm(fieldId)
            8 -> return onChangeVmCityId(fieldId)
        }
        return false
    }

    /**
     * Each onChange handler follows the same pattern: a whole-value change sets its bit under the
     * lock and reports a change.
     */
    fun onChangeVmTermsAccepted(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    fun onChangeVmFirstName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    fun onChangeVmResendSmsText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onChangeVmPhoneNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Reports true while any bit, including the full-invalidation bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, because 0x200 is in every mask and already
            // forces every view to update.
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    fun onChangeVm(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onChangeVmResendEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeVmCityId(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onChangeVmEmail(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    /**
     * Reads the dirty bits, computes the new values from the view model, and writes them to the
     * views. Missing LiveData or null values turn into null text or false states instead of
     * failing.
     */
    override fun executeBindings() {
        // Takes and clears the flags in one locked step; any change that arrives during the pass
        // sets fresh bits for the next rebind.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = vm
        var passwordSentMessage: String? = null
        var validator: InputValidator? = null
        var phoneNumberValue: String? = null
        var phoneNumberValid = false
        var email: LiveData<*>? = null
        var termsAccepted: LiveData<*>? = null
        var termsAcceptedValue: Boolean? = null
        var resendSmsTextValue: String? = null
        var resendEnabledValue = false
        var firstName: LiveData<*>? = null
        var emailVisibility = View.VISIBLE
        var firstNameValue: String? = null
        var termsChecked = false
        var emailValue: String? = null
        var configurator: Configurator? = null
        var showEmailField = false
        // 0x3ff covers every input bit; when none is set, the LiveData are neither read nor
        // reregistered.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // 0x280 is view model or full invalidation. The email field is shown only if the
            // configurator's flag is true; a missing view model or configurator hides it.
            if ((dirtyFlags and 0x280L) != 0L) {
                configurator = viewModel?.configurator
                showEmailField = if (configurator != null) {
                    configurator.getBoolean("DLP_AUTH_SHOW_EMAIL_FIELD", false)
                } else {
                    false
                }
                // Records the outcome as a branch bit on the local copy, in the same way as the
                // validity checks below.
                dirtyFlags = dirtyFlags or if (showEmailField) 0x800000L else 0x400000L
                emailVisibility = if (!showEmailField) View.GONE else View.VISIBLE
            }
            // The phone value may be null, and it is passed to the string resource as a format
            // argument.
            if ((dirtyFlags and 0x281L) != 0L) {
                val passwordSentPhone: LiveData<*>? = viewModel?.phoneNumber
                updateLiveDataRegistration(0, passwordSentPhone)
                val phone = passwordSentPhone?.value as String?
                passwordSentMessage = passwordSentText.resources.getString(R.string.PASSWORD_SENT, phone)
            }
            // 0x3ce combines phone, email, terms, first name, view model, city and full
            // invalidation (0x2|0x4|0x8|0x40|0x80|0x100|0x200), which are all the inputs to the
            // button's enabled state.
            if ((dirtyFlags and 0x3ceL) != 0L) {
                val phoneNumber: LiveData<*>? = viewModel?.phoneNumber
                validator = viewModel?.validator
                updateLiveDataRegistration(1, phoneNumber)
                phoneNumberValue = phoneNumber?.value as String?
                phoneNumberValid = if (validator != null) {
                    InputValidator.isPhoneValid(phoneNumberValue)
                } else {
                    false
                }
                // 0x20000 means the phone is valid; only then is the first name read below.
                dirtyFlags = dirtyFlags or if (phoneNumberValid) 0x20000L else 0x10000L
            }
            if ((dirtyFlags and 0x284L) != 0L) {
                email = viewModel?.email
                updateLiveDataRegistration(2, email)
                emailValue = email?.value as String?
            }
            if ((dirtyFlags and 0x288L) != 0L) {
                termsAccepted = viewModel?.termsAccepted
                updateLiveDataRegistration(3, termsAccepted)
                termsAcceptedValue = termsAccepted?.value as Boolean?
                termsChecked = safeUnbox(termsAcceptedValue)
            }
            // 0x2b0 covers resend enabled, countdown text, view model and full invalidation; both
            // values are read together because setResendSmsText uses them both.
            if ((dirtyFlags and 0x2b0L) != 0L) {
                val resendEnabled: LiveData<*>? = viewModel?.resendEnabled
                val resendSmsText: LiveData<*>? = viewModel?.resendCountdown
                updateLiveDataRegistration(4, resendEnabled)
                updateLiveDataRegistration(5, resendSmsText)
                val resendEnabledBoxed = resendEnabled?.value as Boolean?
                resendSmsTextValue = resendSmsText?.value as String?
                resendEnabledValue = safeUnbox(resendEnabledBoxed)
            }
            if ((dirtyFlags and 0x2c0L) != 0L) {
                firstName = viewModel?.firstName
                updateLiveDataRegistration(6, firstName)
                firstNameValue = firstName?.value as String?
            }
        }

        // The sign up button is enabled once phone, first name, city and terms are valid,
        // and the email is either valid or its field is hidden.
        var nameAndPhoneValid = false
        // Reread here because the 0x2c0 block above may not have run in this pass. Reregistering
        // slot 6 keeps first-name changes triggering rebinds.
        if ((dirtyFlags and 0x20000L) != 0L) {
            if (viewModel != null) {
                firstName = viewModel.firstName
            }
            updateLiveDataRegistration(6, firstName)
            if (firstName != null) {
                firstNameValue = firstName.value as String?
            }
            // The name must be non-empty after trimming, so a name of only spaces such as "  "
            // leaves nameAndPhoneValid false.
            nameAndPhoneValid = !TextUtils.isEmpty(firstNameValue?.trim())
        }
        // Combines the phone and name checks. When neither is dirty, the value stays false, but
        // the button is not touched then either.
        if ((dirtyFlags and 0x3ceL) != 0L) {
            if (!phoneNumberValid) {
                nameAndPhoneValid = false
            }
            dirtyFlags = dirtyFlags or if (nameAndPhoneValid) 0x800L else 0x400L
        } else {
            nameAndPhoneValid = false
        }
        var cityFilled = false
        // Only when phone and name pass (0x800) is the city LiveData read and observed in slot 8;
        // any non-null city id counts as chosen.
        if ((dirtyFlags and 0x800L) != 0L) {
            val cityId: LiveData<*>? = viewModel?.cityId
            updateLiveDataRegistration(8, cityId)
            cityFilled = (cityId?.value as Int?) != null
        }
        // For example, name "  ": 0x400 is set, so the city, terms and email are never read, and
        // formValid stays false.
        if ((dirtyFlags and 0x3ceL) != 0L) {
            if (!nameAndPhoneValid) {
                cityFilled = false
            }
            dirtyFlags = dirtyFlags or if (cityFilled) 0x2000L else 0x1000L
        } else {
            cityFilled = false
        }
        // The terms value is reread only when everything before it passed; if the LiveData is
        // missing, the value read earlier is kept.
        if ((dirtyFlags and 0x2000L) != 0L) {
            if (viewModel != null) {
                termsAccepted = viewModel.termsAccepted
            }
            updateLiveDataRegistration(3, termsAccepted)
            termsChecked = safeUnbox(
                if (termsAccepted != null) termsAccepted.value as Boolean? else termsAcceptedValue
            )
        }
        var termsAndFieldsValid = false
        if ((dirtyFlags and 0x3ceL) != 0L) {
            // termsAndFieldsValid is true only when phone, name and city passed and the terms box
            // is checked; this sets 0x80000.
            termsAndFieldsValid = if (cityFilled) termsChecked else false
            dirtyFlags = dirtyFlags or if (termsAndFieldsValid) 0x80000L else 0x40000L
        }
        var emailMatches = false
        // The email is checked against the validator's pattern only at this stage, and a missing
        // validator counts as no match.
        if ((dirtyFlags and 0x80000L) != 0L) {
            if (viewModel != null) {
                email = viewModel.email
            }
            updateLiveDataRegistration(2, email)
            emailValue = if (email != null) email.value as String? else emailValue
            emailMatches = if (validator != null) {
                InputValidator.isEmailValid(emailValue, validator.emailPattern)
            } else {
                false
            }
            dirtyFlags = dirtyFlags or if (emailMatches) 0x2000000L else 0x1000000L
        }
        var emailValid = false
        // A matching email must also be non-empty; the 0x2000000 bit gates that second check.
        if ((dirtyFlags and 0x2000000L) != 0L) {
            emailValid = !TextUtils.isEmpty(emailValue)
        }
        // The final email result goes into 0x200000 for valid or 0x100000 for invalid.
        if ((dirtyFlags and 0x80000L) != 0L) {
            if (!emailMatches) {
                emailValid = false
            }
            dirtyFlags = dirtyFlags or if (emailValid) 0x200000L else 0x100000L
        } else {
            emailValid = false
        }
        var emailAccepted = false
        var formValid = false
        // An invalid email is still accepted when the email field is hidden, so with
        // DLP_AUTH_SHOW_EMAIL_FIELD false, formValid follows termsAndFieldsValid alone.
        if ((dirtyFlags and 0x100000L) != 0L) {
            if (viewModel != null) {
                configurator = viewModel.configurator
            }
            if (configurator != null) {
                showEmailField = configurator.getBoolean("DLP_AUTH_SHOW_EMAIL_FIELD", false)
            }
            if ((dirtyFlags and 0x280L) != 0L) {
                dirtyFlags = dirtyFlags or if (showEmailField) 0x800000L else 0x400000L
            }
            emailAccepted = !showEmailField
        }
        // A valid email is always accepted. If the email stage was not reached, the result is
        // false, because an earlier check already failed.
        if ((dirtyFlags and 0x80000L) != 0L) {
            if (emailValid) {
                emailAccepted = true
            }
        } else {
            emailAccepted = false
        }
        // formValid stays false unless every earlier stage passed and the email was accepted.
        if ((dirtyFlags and 0x3ceL) != 0L) {
            if (termsAndFieldsValid) {
                formValid = emailAccepted
            }
            dirtyFlags = dirtyFlags or if (formValid) 0x8000L else 0x4000L
        }

        // The button is written only when a validity input changed, so it keeps its last state
        // otherwise.
        if ((dirtyFlags and 0x3ceL) != 0L) {
            signUpButton.isEnabled = formValid
        }
        if ((dirtyFlags and 0x284L) != 0L) {
            TextViewBindingAdapter.setText(emailEditText, emailValue)
        }
        // Visibility depends only on the configurator, so it is refreshed only when the view model
        // changes or on full invalidation.
        if ((dirtyFlags and 0x280L) != 0L) {
            emailEditText.visibility = emailVisibility
        }
        // These texts come only from resources, not from the view model, so they are applied only
        // on full invalidation.
        if ((dirtyFlags and 0x200L) != 0L) {
            setUnderlineText(
                mboundView114.resources.getString(R.string.I_ACCEPT_PRIVACY_POLICY),
                mboundView114
            )
            // The click action receives the terms link from a string resource.
            setOnClickAction(
                mboundView114,
                mboundView114.resources.getString(R.string.const_terms_link)
            )
            // First name hint followed by a red asterisk marking the field as required
            val hintText = firstNameEditText.resources.getString(R.string.PROVIDE_NAME_REG)
            val builder = SpannableStringBuilder()
            builder.append(hintText)
            val asterisk = firstNameEditText.context.getString(R.string.asterisk)
            val context = firstNameEditText.context
            builder.append(
                colorSpan(
                    getColorCompat(context, R.color.color_secondary_red),
                    asterisk
                )
            )
            // Stored as an immutable SpannedString so that the red color span stays on the hint.
            firstNameEditText.hint = SpannedString(builder)
        }
        if ((dirtyFlags and 0x2c0L) != 0L) {
            TextViewBindingAdapter.setText(firstNameEditText, firstNameValue)
        }
        if ((dirtyFlags and 0x281L) != 0L) {
            TextViewBindingAdapter.setText(passwordSentText, passwordSentMessage)
        }
        // 0x290 is resend enabled, view model or full invalidation, which is narrower than the
        // text update below because the countdown text does not affect the enabled state.
        if ((dirtyFlags and 0x290L) != 0L) {
            resendCode.isEnabled = resendEnabledValue
        }
        // Receives the enabled state as well, so the resend text can depend on whether resending
        // is currently allowed.
        if ((dirtyFlags and 0x2b0L) != 0L) {
            setResendSmsText(resendCode, resendSmsTextValue, resendEnabledValue)
        }
        if ((dirtyFlags and 0x288L) != 0L) {
            // Compares first and writes only on a difference, so a rebind with an unchanged value
            // leaves the checkbox untouched.
            if (termsCheckBox.isChecked != termsChecked) {
                termsCheckBox.isChecked = termsChecked
            }
        }
    }

    companion object {
        // Views without a binding expression, mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Indexes 9 to 14 continue after the bound views at 0 to 8, which fills the 15 slots
            // requested from mapBindings.
            put(R.id.close_sign_up_btn, 9)
            put(R.id.title, 10)
            put(R.id.linearLayoutCompat, 11)
            put(R.id.cities_spinner_layout, 12)
            put(R.id.cities_spinner, 13)
            put(R.id.layout_terms_check_box, 14)
        }
    }
}
