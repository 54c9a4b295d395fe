/*
 * Binding helpers for offer and cart item views: a tinted rounded background, a promotion badge, a
 * weight or count label, a layout orientation and an availability warning. The badge binding
 * compares the item's overall promotion type with the type the caller asks for, then shows a
 * cash-back, discount or novelty label. Each label pairs its own secondary text color with a
 * setRoundedBackground tint of that same color. Every helper reads nullable models and writes only
 * to its receiver view, so they share no state and can run in any order.
 */
package ua.com.wl.presentation.views.binding

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import compat.getColorByAttr
import compat.getDrawableCompat
import offers.OfferItem
import colors.ColorAlphaUtils
import cart.CartItem
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ua.com.wl.core.extensions.widgets.hide
import ua.com.wl.core.extensions.widgets.show
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType.ALL
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType.CASH_BACK
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType.DISCOUNT
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType.UNDEFINED
import ua.com.wl.dlp.data.db.entities.embedded.promotion.overallType

// Rounded background filled with the given color at a low alpha.
fun View.setRoundedBackground(color: Int) {
    val radius: Float = resources.getDimension(R.dimen.unit_dp_2)
    val fillColor = ColorAlphaUtils.setAlphaComponent(color, 20)
    val shapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .apply { setAllCornerSizes(radius) }
            .build()
    )
    shapeDrawable.setFillColor(ColorStateList.valueOf(fillColor))
    background = shapeDrawable
}

// Shows the promotion badge that matches the requested type, falling back to the novelty badge.
fun MaterialTextView.setPromotionVisibility(
    item: OfferItem?,
    setOverallType: PromotionOverallType?,
    setNovelty: Boolean?
) {
    fun setCashBackText(offerItem: OfferItem) {
        fun setCashBackText(text: String) {
            this.text = text
            setTextColor(getColorByAttr(context, R.color.color_secondary_yellow))
            setRoundedBackground(getColorByAttr(context, R.color.color_secondary_yellow))
        }

        val amount = offerItem.promotions?.cashBackPromotion?.percent
        // "%.0f" rounds to a whole number, so a 7.5 percent shows as the lowercased CASH_BACK text
        // followed by "8%".
        val formatted = String.format("%.0f", amount?.toFloat())
        val text = "${context.getString(R.string.CASH_BACK).lowercase()} $formatted%"
        setCashBackText(text)
    }

    fun setDiscountText(offerItem: OfferItem) {
        fun setDiscountText(text: String) {
            this.text = text
            setTextColor(getColorByAttr(context, R.color.color_secondary_red))
            setRoundedBackground(getColorByAttr(context, R.color.color_secondary_red))
        }

        val amount = offerItem.promotions?.discountPromotion?.percent
        val formatted = String.format("%.0f", amount?.toFloat())
        val text = "${context.getString(R.string.DISCOUNT).lowercase()} $formatted%"
        setDiscountText(text)
    }

    // Returns true only when the caller allows novelty and the item is marked as one, and callers
    // turn the result into VISIBLE or GONE, so on false the text and colors are left untouched.
    fun bindNovelty(setNovelty: Boolean?, offerItem: OfferItem): Boolean {
        if (setNovelty == true && offerItem.isNovelty == true) {
            text = context.getString(R.string.NOVELTY).lowercase()
            setTextColor(getColorByAttr(context, R.color.color_secondary_light_blue))
            setRoundedBackground(getColorByAttr(context, R.color.color_secondary_light_blue))
            return true
        }
        return false
    }

    fun applyPromotion() {
        if (item == null) {
            hide()
            return
        }

        // An ALL item shows whichever of discount or cash back is requested, while a CASH_BACK or
        // DISCOUNT item shows its badge only when that same type is requested. A requested
        // UNDEFINED falls back to novelty, and any other request calls hide(), so requesting
        // DISCOUNT for a CASH_BACK-only item hides it.
        if (item.promotions?.isExists == true) {
            when (item.promotions?.overallType()) {
                ALL -> {
                    when (setOverallType) {
                        DISCOUNT -> {
                            setDiscountText(item)
                            show()
                        }
                        CASH_BACK -> {
                            setCashBackText(item)
                            show()
                        }
                        UNDEFINED -> {
                            visibility = if (bindNovelty(setNovelty, item)) View.VISIBLE else View.GONE
                        }
                        else -> {
                            hide()
                        }
                    }
                }

                CASH_BACK -> {
                    if (setOverallType == CASH_BACK) {
                        setCashBackText(item)
                        show()
                    } else if (setOverallType == UNDEFINED) {
                        visibility = if (bindNovelty(setNovelty, item)) View.VISIBLE else View.GONE
                    } else hide()
                }

                DISCOUNT -> {
                    if (setOverallType == DISCOUNT) {
                        setDiscountText(item)
                        show()
                    } else if (setOverallType == UNDEFINED) {
                        visibility = if (bindNovelty(setNovelty, item)) View.VISIBLE else View.GONE
                    } else hide()
                }

                // An UNDEFINED overall type falls back to novelty, while a null overall type
                // matches no branch and leaves the view's visibility as it was.
                UNDEFINED -> {
                    visibility = if (bindNovelty(setNovelty, item)) View.VISIBLE else View.GONE
                }

                else -> {}
            }
        } else {
            visibility = if (bindNovelty(setNovelty, item)) View.VISIBLE else View.GONE
        }

    }
    applyPromotion()
}

fun MaterialTextView.setWeightText(offerItemUiModel: OfferItem?, cartItemUiModel: CartItem?) {
    fun setWeightText() {
        // Weighted items show orderCounterWeight inside WEIGHT_UNITS, with two decimals when the
        // unit is 0.05f (1.25 stays "1.25") and one otherwise (1.25 becomes "1.3"), and other
        // items show the plain orderCounter.
        text = if(offerItemUiModel?.isWeighted() == true) {
            if (offerItemUiModel.weightUnit == 0.05f)
                String.format("%.2f", cartItemUiModel?.orderCounterWeight).let {
                    context.getString(R.string.WEIGHT_UNITS, it)
                } else
                String.format("%.1f", cartItemUiModel?.orderCounterWeight).let {
                    context.getString(R.string.WEIGHT_UNITS, it)
                }
        } else cartItemUiModel?.orderCounter.toString()
    }
    setWeightText()
}

fun LinearLayoutCompat.setOrientation(item: OfferItem?) {
    // A null item leaves the current orientation, and otherwise a null or true pre-order
    // permission with positive quantity stacks children vertically, while quantity 0 or an
    // explicit false lays them out horizontally.
    if (item == null) return
    else
        orientation =
            if (item.permission?.isPreOrderAllowed != false && item.quantity >0)LinearLayoutCompat.VERTICAL
            else LinearLayoutCompat.HORIZONTAL
}

fun MaterialTextView.setAvailabilityIcon(item: OfferItem?) {
    fun setAvailabilityIcon() {
        // Without permission data the text and icon are left unchanged.
        if (item?.permission == null) return
        val sizeInPx: Int = context.resources.getDimension(R.dimen.unit_dp_18).toInt()
        with(item.permission) {
            // A forbidden pre-order takes priority over forbidden delivery, and a null flag counts
            // as allowed, so when neither flag is false the text and icon are cleared.
            val icon = when {
                this.isPreOrderAllowed == false -> {
                    text = context.getString(R.string.OFFER_PRE_ORDER_NOT_AVAILABLE)
                    getDrawableCompat(context, R.drawable.ic_warning)?.apply {
                        // setCompoundDrawablesRelative uses the drawable's own bounds, so each
                        // icon is sized here to an 18dp square.
                        setBounds(0, 0, sizeInPx, sizeInPx)
                    }
                }
                this.isDeliveryAllowed == false -> {
                    text = context.getString(R.string.OFFER_DELIVERY_NOT_AVAILABLE)
                    getDrawableCompat(context, R.drawable.ic_takeaway)?.apply {
                        setBounds(0, 0, sizeInPx, sizeInPx)
                    }
                }
                else -> {
                    text = null
                    null
                }
            }
            this@setAvailabilityIcon.setCompoundDrawablesRelative(icon, null, null, null)
        }
    }
    setAvailabilityIcon()
}
