/*
 * Binding helpers for the card screen: a balance text switch and two card backgrounds built from a
 * MaterialShapeDrawable. Both background helpers use the corner_size dimension, the same fill and
 * shadow colors and forced shadow drawing; they differ only in the top corners and the elevation.
 */
package ua.com.wl.presentation.views.binding

import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import colors.resolveColor
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import corners.TopCornerTreatment
import io.uployal.juicebar.R
import profile.ConsumerProfile

@BindingAdapter("showPrevious", "bonusesText")
fun setBonusesText(view: MaterialTextView, showPrevious: Boolean, consumerProfile: ConsumerProfile?) {
    // When showPrevious is true, moneyBalance goes into the currency string; when it is false,
    // bonusesBalance goes into the bonuses string as text.
    view.text = when (showPrevious) {
        true -> view.context.getString(R.string.currency, consumerProfile?.moneyBalance)
        else -> view.context.getString(R.string.BONUSES, consumerProfile?.bonusesBalance.toString())
    }
}

/**
 * Задаёт фон карты: форма Material Design со скругленными углами,
 * заливкой и тенью.
 */
fun setRoundedCardBackground(view: ConstraintLayout) {
    val cardRadius = view.resources.getDimension(R.dimen.corner_size)
    val shapeModel = ShapeAppearanceModel.builder().setAllCornerSizes(cardRadius).build()
    view.background =
        MaterialShapeDrawable(shapeModel).apply {
            fillColor = ColorStateList.valueOf(resolveColor(view.context, R.color.color_background_card_primary))
            elevation = 10f
            // The compat mode makes the drawable render its own shadow at every API level, so the
            // elevation 10 shadow is drawn in the chosen color.
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            setShadowColor(resolveColor(view.context, R.color.color_illustration_gray))
        }
}

/**
 * Задаёт фон карты: форма Material Design со скругленными углами,
 * заливкой и тенью.
 * Для верхних углов используется отдельная обработка.
 */
fun setCutCornerCardBackground(view: ConstraintLayout) {
    val cardRadius = view.resources.getDimension(R.dimen.corner_size)
    // All corners get the card radius first; the top two then get TopCornerTreatment instead of
    // the rounded shape, and the bottom corners stay rounded.
    val shapeModel =
        ShapeAppearanceModel
            .builder()
            .setAllCornerSizes(cardRadius)
            .setTopLeftCorner(TopCornerTreatment())
            .setTopRightCorner(TopCornerTreatment())
            .build()
    view.background =
        MaterialShapeDrawable(shapeModel).apply {
            fillColor = ColorStateList.valueOf(resolveColor(view.context, R.color.color_background_card_primary))
            // This is half the elevation of the rounded card, so this card casts a smaller shadow.
            elevation = 5f
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            setShadowColor(resolveColor(view.context, R.color.color_illustration_gray))
        }
}
