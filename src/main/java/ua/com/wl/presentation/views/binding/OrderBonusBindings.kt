/*
 * Binding helpers that turn a nullable Order into styled text on order views, plus a rounded card
 * background for a layout. The amount helpers share one rule: a positive amount gets a sign prefix
 * and the primary text color, while zero, negative or missing amounts are shown bare in grey. Each
 * result goes through a formatted string resource and is colored with a foreground span. The
 * helpers share no state and write straight to their receiver, so they can be called in any order.
 */
package ua.com.wl.presentation.views.binding

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import compat.getColorByAttr
import parsing.toFloatSafely
import orders.Order
import spans.buildSpan

fun MaterialTextView.setBonusText(order: Order?) {
    // A null order or null cash-back counts as 0, and the range test is only a positive check: 15
    // gives "+ 15" in primary color, while 0 or -3 give "0" or "-3" in grey.
    val (displayText: String, bonusColor: Int) = when ((order?.bonusesCashBack ?: 0L)) {
        in 1..Long.MAX_VALUE -> "+ ${order?.bonusesCashBack ?: 0}" to getColorByAttr(context,  R.color.color_text_primary)
        else -> "${order?.bonusesCashBack ?: 0}" to getColorByAttr(context,  R.color.color_text_grey)
    }
    // The span runs from 0 to the full length, so the surrounding BONUSES text takes the same
    // color as the number.
    SpannableString(context.getString(R.string.BONUSES, displayText)).apply {
        setSpan(
            ForegroundColorSpan(bonusColor),
            0,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }.also { text = it }
}

fun LinearLayoutCompat.setCardBackground() {
    fun setCardBackground() {
        // All four corners use the corner_size dimension, and the fill and the 1dp stroke colors
        // both come from getColorByAttr lookups.
        background = MaterialShapeDrawable(
            ShapeAppearanceModel.Builder()
                .apply { setAllCornerSizes(resources.getDimension(R.dimen.corner_size)) }
                .build()
        ).apply {
            setFillColor(ColorStateList.valueOf(getColorByAttr(context, R.color.color_background_card_primary)))
            strokeWidth = resources.getDimension(R.dimen.unit_dp_1)
            // The drawable is invalidated to redraw with the stroke width.
            invalidateSelf()
            setStrokeColor(ColorStateList.valueOf(getColorByAttr(context, R.color.color_thirty)))
        }
    }
    setCardBackground()
}

fun MaterialTextView.setOrderChangeText(order: Order?) {
    fun setOrderChangeText() {
        val bonusChange = order?.bonusChange
        val moneyChange = context.getString(R.string.currency_symbols, bonusChange?.rsChangeInMoney)
        // When the order, its bonusChange or rsChangeInBonuses is null, nothing is assigned and
        // the view keeps its previous text.
        bonusChange?.rsChangeInBonuses?.let { bonusChangeInBonuses ->
            val (displayText: String, bonusColor: Int) = when {
                bonusChangeInBonuses > 0 -> "+ $bonusChangeInBonuses" to getColorByAttr(context,  R.color.color_text_primary)
                else -> "$bonusChangeInBonuses" to getColorByAttr(context,  R.color.color_text_grey)
            }

            val spannableStringBuilder = SpannableStringBuilder().apply {
                append(buildSpan {
                    append(displayText, ForegroundColorSpan(bonusColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                // The money part is shown only when there is one
                if (!bonusChange.rsChangeInMoney.isNullOrBlank()) append(" ").append(buildSpan {
                    // The money part reuses the bonus color, so with 10 bonuses the whole line, "+
                    // 10" followed by the formatted money, is primary, and with 0 both parts are
                    // grey.
                    append(moneyChange, ForegroundColorSpan(bonusColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            }
            // SpannedString copies the builder into immutable text that keeps the spans.
            text = SpannedString(spannableStringBuilder)
        }
    }
    setOrderChangeText()
}

fun MaterialTextView.setMoneyChangeText(order: Order?) {
    fun setMoneyChangeText() {
        // A positive parsed price is shown as a deduction with a "- " prefix in primary color, and
        // zero or below appears without the minus and in grey.
        order?.bonusChange?.rsPriceInMoney.toFloatSafely().apply {
            val (displayText: String, bonusColor: Int) = when {
                this > 0 -> "- $this" to getColorByAttr(context, R.color.color_text_primary)
                else -> "$this" to getColorByAttr(context, R.color.color_text_grey)
            }

            SpannableString(context.getString(R.string.currency_symbols, displayText)).also {
                it.setSpan(
                    ForegroundColorSpan(bonusColor),
                    0,
                    it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.also { text = it }
        }
    }
    setMoneyChangeText()
}

fun MaterialTextView.setBonusChangeText(order: Order?) {
    fun setBonusChangeText() {
        (order?.bonusChange?.rsPriceInBonuses ?: 0L).apply {
            // A missing bonus price counts as 0L, so a price of 40 shows as "- 40" in primary
            // color, while 0 shows as "0" in grey.
            val (displayText: String, bonusColor: Int) = when {
                this > 0 -> "- $this" to getColorByAttr(context,  R.color.color_text_primary)
                else -> "$this" to getColorByAttr(context,  R.color.color_text_grey)
            }

            SpannableString(context.getString(R.string.BONUSES,displayText)).also {
                it.setSpan(
                    ForegroundColorSpan(bonusColor),
                    0,
                    it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.also { text = it }
        }
    }
    setBonusChangeText()
}

/** Shows the comment the consumer gave with the order's rating; hidden when there is none. */
fun MaterialTextView.setCommentText(order: Order?) {
    val comment = order?.rate?.comment
    text = comment
    // GONE rather than INVISIBLE, so a missing or blank comment takes no layout space, although
    // the text is still assigned first.
    visibility = if (comment.isNullOrBlank()) View.GONE else View.VISIBLE
}
