package validation

import ua.com.wl.utils.InputValidator

/** True for a non-blank phone number in a dialable form. */
fun String.isValidPhone(): Boolean = InputValidator.isPhoneValid(this)
