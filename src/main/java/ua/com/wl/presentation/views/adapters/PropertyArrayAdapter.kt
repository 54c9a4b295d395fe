/*
 * ArrayAdapter that shows, in both the closed view and the drop-down, the label extracted from
 * each item by the supplied function. Its filter never changes the item list. Items are held by
 * ArrayAdapter itself. The resource id 0 passed up goes unused, because both view methods inflate
 * item_spinner themselves.
 */
package ua.com.wl.presentation.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import io.uployal.juicebar.R

/**
 * An [ArrayAdapter] implementation that will extract an `Entry`'s property to
 * show as it's display value.
 *
 * @param itemPropertyProvider mapping that extracts the [String] representation of the generic T
 */
class PropertyArrayAdapter<T>(
    context: Context,
    itemPropertyProvider: (T) -> String?,
) : ArrayAdapter<T>(context, 0) {

    private val labelProvider = itemPropertyProvider

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused, and a null label leaves the text empty.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_spinner, parent, false)
        view.findViewById<TextView>(R.id.item_text_view).text = labelProvider.invoke(getItem(position) as T)
        return view
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_spinner, parent, false)
        view.findViewById<TextView>(R.id.item_text_view).text = labelProvider.invoke(getItem(position) as T)
        return view
    }

    /**
     * performFiltering returns empty results and publishResults does nothing, so typing never
     * narrows the list. convertResultToString turns a chosen item into its label, or into an empty
     * string for null.
     */
    private val filter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            val resultText = if (resultValue != null) {
                val entry = resultValue as T
                labelProvider.invoke(entry) ?: ""
            } else {
                ""
            }
            return resultText
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
    }
}
