package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import offers.OfferItem

object DiffItemCallback : DiffUtil.ItemCallback<OfferItem>() {

    /**
     * The id decides row identity. The content check also needs the cart quantities, which equals leaves out, to match.
     */
    override fun areItemsTheSame(oldItem: OfferItem, newItem: OfferItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OfferItem, newItem: OfferItem): Boolean {
        return oldItem == newItem && oldItem.quantity == newItem.quantity
    }
}
