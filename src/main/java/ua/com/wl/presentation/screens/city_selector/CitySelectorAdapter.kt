/*
 * Shows paged City items as item_city_selector rows and reports a tapped row's City through
 * onCityClick. Item diffing is passed to the base adapter as CityDiffCallback, and each bind
 * attaches the tap handler under the holder's scope.
 */
package ua.com.wl.presentation.screens.city_selector

import android.view.View
import android.view.ViewGroup
import databinding.ItemCitySelectorBinding
import city.City
import extensions.inflate
import holders.BaseViewHolder
import io.uployal.juicebar.R
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.CityDiffCallback

class CitySelectorAdapter : PagingBindingAdapter<City, CitySelectorAdapter.CityItemViewHolder>(CityDiffCallback) {

    /**
     * This is read at tap time, so it can be set or replaced after rows are bound. While it is
     * null, taps do nothing.
     */
    var onCityClick: ((City) -> Unit)? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ) = CityItemViewHolder(parent.inflate(R.layout.item_city_selector))

    inner class CityItemViewHolder(view: View) : BaseViewHolder<ItemCitySelectorBinding, City>(view) {
        override fun onSafeBind(item: City) {
            containerView.clicks(lfOwnerScope = scope) { onCityClick?.invoke(item) }
        }
    }
}
