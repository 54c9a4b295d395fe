package ua.com.wl.presentation.views.binding

import android.text.InputFilter
import android.widget.EditText

/** Edit-text settings the layouts' bindings apply. */
object EditTextBindings {

    /** Caps the text at [maxLength] characters; a negative length lifts the cap. */
    fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.filters = if (maxLength < 0) emptyArray() else arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
