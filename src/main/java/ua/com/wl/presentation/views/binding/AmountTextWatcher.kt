package ua.com.wl.presentation.views.binding

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM

/**
 * TextWatcher для отслеживания изменений в поле для ввода суммы
 * пожертвования.
 *
 * @param editText Текстовое поле, с которым связан TextWatcher.
 * @param viewModel ToParticipateInSocialProjectFragmentVM, в котором обновляется выбранная сумма.
 */
class AmountTextWatcher(
    private val editText: AppCompatEditText,
    private val viewModel: ToParticipateInSocialProjectFragmentVM?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Вызывается при изменении текста в текстовом поле.
     * Сбрасывает флаг обработки и обновляет selectedAmount при необходимости.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit clears isProcessing first.
        viewModel?.isProcessing?.value = false
        // Non-blank text other than "0" becomes the selected amount. "00" passes and yields 0.
        // toLong throws on non-digits or on values beyond Long.
        if (!s.isNullOrBlank() && s.toString() != "0") {
            viewModel.let { viewModel -> viewModel?.selectedAmount?.value = s.toString().toLong() }
        }
        // Blank text resets the amount to 0 only while the field has focus.
        if (s?.isBlank() == true && editText.hasFocus()) {
            viewModel?.let { viewModel -> viewModel.selectedAmount.value = 0L }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
