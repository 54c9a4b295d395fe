/*
 * Tells DiffUtil how to compare Coupon entries: a matching id means the same item, and full
 * equality decides whether it changed.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import coupon.Coupon

object CouponDiffCallback : DiffUtil.ItemCallback<Coupon>() {

    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem.id == newItem.id
    }
}
