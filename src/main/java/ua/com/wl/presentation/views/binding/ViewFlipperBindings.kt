package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.AdapterViewFlipper
import androidx.databinding.BindingAdapter
import colors.resolveColor
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.views.adapters.ImageFlipperAdapter

/**
 * Биндинги для текста с подсказкой и для ViewFlipper.
 * Хранит последнюю переданную позицию, чтобы при её смене обновить адаптер.
 */
object ViewFlipperBindings {
    
    /** Последняя переданная позиция (не более одного элемента) */
    private val pendingSelections = mutableListOf<Int>()
    
    /** Флаг, указывающий на необходимость принудительного уведомления об изменении данных */
    private var needsRefresh = false

    // ==================== ПРОСТЫЕ БИНДИНГИ ====================

    /**
     * Выводит текст основным цветом, а если он пуст - подсказку серым цветом.
     *
     * @param dateFormat true - подсказка выбора даты, false - заглушка времени
     */
    @JvmStatic
    @BindingAdapter("imageText", "dateFormat", requireAll = false)
    fun setPlaceholderText(view: MaterialTextView, text: String?, dateFormat: Boolean) {
        // Null or empty text is replaced by a grey hint. Otherwise the text itself is shown in the
        // primary colour.
        val (label, color) =
            if (text.isNullOrEmpty()) {
                Pair(
                    if (dateFormat)
                        view.context.getString(R.string.book_tip_select_date)
                    else
                        view.context.getString(R.string.book_stub_time),
                    resolveColor(view.context, R.color.color_text_grey),
                )
            } else {
                Pair(text.toString(), resolveColor(view.context, R.color.color_text_primary))
            }
        view.text = SpannableString(label).apply {
            // The colour span covers the whole label.
            setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Передаёт во ViewFlipper непустые адреса изображений, а если их нет - заглушку.
     * При смене позиции уведомляет адаптер об изменении данных.
     */
    @JvmStatic
    @BindingAdapter(value = ["imagesPost", "pictureStubRaw", "initialPosition"], requireAll = true)
    fun setFlipperItems(
        flipperView: AdapterViewFlipper,
        urls: List<String>?,
        pictureStub: String?,
        initialPosition: Int,
    ) {
        // This state lives in a singleton, so every flipper bound through this adapter shares the
        // same last position and refresh flag.
        when {
            // The first call only records the position and forces no refresh.
            pendingSelections.isEmpty() -> pendingSelections.add(initialPosition)
            pendingSelections.size == 1 -> {
                // A refresh is flagged only when the position differs from the recorded one. The
                // list only grows while empty, so it never holds more than one value.
                if (pendingSelections.first() != initialPosition) {
                    pendingSelections[0] = initialPosition
                    needsRefresh = true
                }
            }
        }
        // Only exactly empty strings are dropped. If nothing remains, the stub is used, and a null
        // stub gives an empty list. Example: ["", "a"] gives ["a"]; [] with stub "s" gives ["s"].
        val array = mutableListOf<String>().apply { urls?.toList()?.let { addAll(it) } }
            .filter { it != "" }
            .ifEmpty { listOfNotNull(pictureStub) }
        val context = flipperView.context
        // A new adapter is set on every call.
        ImageFlipperAdapter(context, array).apply {
            flipperView.adapter = this
            // The flag is cleared after one notify, so a later call with the same position does
            // not notify again.
            if (needsRefresh) {
                notifyDataSetChanged()
                needsRefresh = false
            }
        }
    }
}
