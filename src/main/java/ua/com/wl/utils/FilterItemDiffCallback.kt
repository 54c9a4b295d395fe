package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import ua.com.wl.presentation.screens.establishments.filter.CityFilterWrapper

/**
 * Entries are keyed by id, and then compared by full equality.
 */
object FilterItemDiffCallback: DiffUtil.ItemCallback<CityFilterWrapper>() {

    override fun areContentsTheSame(oldItem: CityFilterWrapper, newItem: CityFilterWrapper): Boolean {
        return oldItem == newItem
    }

    /**
     * Only id decides whether two entries are the same item.
     */
    override fun areItemsTheSame(oldItem: CityFilterWrapper, newItem: CityFilterWrapper): Boolean {
        return oldItem.id == newItem.id
    }
}
