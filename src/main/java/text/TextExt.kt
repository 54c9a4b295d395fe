package text

import android.util.Patterns

/** Whether [text] is an email address rather than a phone number. */
fun isEmail(text: String?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
