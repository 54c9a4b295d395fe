/*
 * Matches City entries by id, and counts content as unchanged when id and name match, so a change
 * in any other field is not seen.
 */
package ua.com.wl.utils

import androidx.recyclerview.widget.DiffUtil
import city.City

object CityDiffCallback : DiffUtil.ItemCallback<City>() {

    override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
        return oldItem.id == newItem.id && oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
        return oldItem.id == newItem.id
    }
}
