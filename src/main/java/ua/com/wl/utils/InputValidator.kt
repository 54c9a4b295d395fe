/*
 * Validates phone numbers and email addresses with Android's built-in Patterns; the static checks
 * need no instance, and instances expose the email pattern for isEmailValid.
 */
package ua.com.wl.utils

import android.util.Patterns
import ua.com.wl.data.properties.Configurator
import java.util.regex.Pattern

/** Checks what people type into the app's forms. */
class InputValidator(private val configurator: Configurator) {

    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    val emailRegex: Regex = emailPattern.pattern().toRegex()

    companion object {

        // Null or blank input fails before matching.
        fun isPhoneValid(phone: String?): Boolean = !phone.isNullOrBlank() && Patterns.PHONE.matcher(phone).matches()

        fun isEmailValid(email: String?, pattern: Pattern): Boolean = email != null && pattern.matcher(email).matches()
    }
}
