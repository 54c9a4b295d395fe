/*
 * Binds paged Coupon items to item_coupon rows. Each bind starts an image load, sets a status
 * label, wires taps to onCouponClick and builds the card shapes. The holder keeps the image
 * request so that recycle() can clear it before the holder is reused. This stops a load started
 * for an earlier coupon from staying attached to the row.
 */
package ua.com.wl.presentation.screens.coupons

import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCouponBinding
import com.bumptech.glide.request.Request
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import coupon.Coupon
import extensions.inflate
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.CouponDiffCallback
import ua.com.wl.utils.loadImage
import ua.com.wl.utils.ScaleType
import holders.BaseViewHolder

class CouponsAdapter : PagingBindingAdapter<Coupon, CouponsAdapter.CouponItemViewHolder>(CouponDiffCallback) {

    var onCouponClick: ((Coupon) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = CouponItemViewHolder(parent.inflate(R.layout.item_coupon))

    inner class CouponItemViewHolder(view: View) : BaseViewHolder<ItemCouponBinding, Coupon>(view) {

        // This is the last request started by onSafeBind. It is null until the first bind.
        private var imageRequest: Request? = null

        override fun onSafeBind(item: Coupon) {
            binding.imageView.also { imageView ->
                imageRequest = imageView.loadImage(
                    imageUrl = item.imageUrl(),
                    scaleType = ScaleType.CENTER_CROP,
                    onLoadFailed = { binding.imageView.setImageDrawable(it) },
                    onSuccess = { res, _ ->
                        binding.imageView.setImageDrawable(res)
                        binding.imageView.colorFilter = when (item.isInactive()) {
                            // Inactive coupons are drawn in grayscale (saturation 0). All others
                            // get saturation 1, the identity matrix, which resets a gray filter
                            // left by an earlier bind of this reused holder.
                            true -> ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0.0f) })
                            false -> ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(1.0f) })
                        }
                    },
                )
            }
            // Branch order matters: a used coupon shows "used" even when expirable. An expirable,
            // non-renewable coupon that is no longer active shows "expired", and every other coupon shows no
            // status.
            binding.statusTextView.text = when {
                item.isUsed() -> context.getString(R.string.COUPON_HAS_USED)
                item.isExpirable() && !item.isRenewable() && item.isInactive() -> context.getString(R.string.COUPON_HAS_EXPIRED)
                else -> null
            }
            // The handler is attached again on each bind. onCouponClick is read at tap time, so a
            // later assignment takes effect without rebinding.
            containerView.clicks(lfOwnerScope = scope) { onCouponClick?.invoke(item) }
            // A missing dimension resource falls back to zero
            val roundPx = try {
                itemView.context.resources.getDimension(R.dimen.unit_dp_14)
            } catch (e: Resources.NotFoundException) {
                0.0f
            }
            val cutPx = try {
                itemView.context.resources.getDimension(R.dimen.unit_dp_10)
            } catch (e: Resources.NotFoundException) {
                0.0f
            }
            // The shadow and the image share one shape: every corner is rounded by roundPx, and
            // the left and right edges use ArcShape(cutPx).
            val shapeBuilder = ShapeAppearanceModel.Builder()
            shapeBuilder.setAllCornerSizes(roundPx)
            shapeBuilder.setLeftEdge(ArcShape(cutPx))
            shapeBuilder.setRightEdge(ArcShape(cutPx))
            val shapeAppearanceModel = shapeBuilder.build()
            binding.shadowView.shapeAppearanceModel = shapeAppearanceModel
            binding.imageView.shapeAppearanceModel = shapeAppearanceModel
            // The card background rounds only its top two corners, so the bottom corners stay
            // square.
            val cardShapeBuilder = ShapeAppearanceModel.Builder()
            cardShapeBuilder.setTopLeftCornerSize(roundPx)
            cardShapeBuilder.setTopRightCornerSize(roundPx)
            binding.cardView.background = MaterialShapeDrawable(cardShapeBuilder.build())
        }

        // The image request is cleared before the base recycle, so the next bind starts from a
        // released request.
        override fun recycle() {
            imageRequest?.clear()
            super.recycle()
        }
    }
}
