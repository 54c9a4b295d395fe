/*
 * Accepts an inserted chunk only if every character in source from start to end is a letter or
 * digit. Otherwise the whole chunk is dropped, so "ab1" is kept and "a b" is not inserted at all.
 */
package ua.com.wl.presentation.views.binding;

import android.text.InputFilter;
import android.text.Spanned;

public final class LetterOrDigitFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while (start < end) {
            if (!Character.isLetterOrDigit(source.charAt(start))) {
                return "";
            }
            start++;
        }
        // Returning null tells the text view to keep the input as typed.
        return null;
    }
}
