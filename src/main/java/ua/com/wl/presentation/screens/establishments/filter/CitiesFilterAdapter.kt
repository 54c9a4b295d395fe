/*
 * A paged list adapter for city filter rows that diffs items with FilterItemDiffCallback. Each
 * bound row forwards its wrapper to onItemClickListener when clicked.
 */
package ua.com.wl.presentation.screens.establishments.filter

import android.view.View
import android.view.ViewGroup

import extensions.inflate

import io.uployal.juicebar.R

import databinding.ItemCityBinding
import holders.BaseViewHolder

import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.FilterItemDiffCallback

class CitiesFilterAdapter :
    PagingBindingAdapter<CityFilterWrapper, CitiesFilterAdapter.CityItemViewHolder>(
        FilterItemDiffCallback
    ) {
    /**
     * While this is null, row clicks do nothing, so the owner must set it to receive selections.
     */
    var onItemClickListener: ((CityFilterWrapper) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityItemViewHolder(parent.inflate(R.layout.item_city))

    inner class CityItemViewHolder(view: View) : BaseViewHolder<ItemCityBinding, CityFilterWrapper>(view) {
        override fun onSafeBind(item: CityFilterWrapper) {
            // The click handler is registered in the holder's scope on every bind and captures the
            // item bound at that time.
            itemView.clicks(lfOwnerScope = scope) {
                onItemClickListener?.invoke(item)
            }
        }

    }
}
