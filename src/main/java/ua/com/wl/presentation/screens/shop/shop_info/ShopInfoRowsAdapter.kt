/*
 * Shows shop info rows in a RecyclerView. Each row's layout id doubles as its view type, so
 * onCreateViewHolder inflates that layout and the holder looks up its title and subtitle views.
 * submitRows swaps the whole list and redraws every row, without diffing.
 */
package ua.com.wl.presentation.screens.shop.shop_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R

/** One row of a shop's info: its layout, its texts and what a tap does (nothing when null). */
data class ShopInfoRow(
    @LayoutRes val layoutId: Int,
    val title: String?,
    val subtitle: String?,
    val onClick: (() -> Unit)? = null,
)

/** The rows of a shop's info page or sheet; every row layout holds a title and a subtitle. */
class ShopInfoRowsAdapter : RecyclerView.Adapter<ShopInfoRowsAdapter.RowViewHolder>() {

    private val rows = mutableListOf<ShopInfoRow>()

    fun submitRows(newRows: List<ShopInfoRow>) {
        rows.clear()
        rows.addAll(newRows)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = rows[position].layoutId

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return RowViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.subtitle.text = row.subtitle
        holder.subtitle.visibility = if (row.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        val onClick = row.onClick
        // Holders are recycled, so the listener is set or cleared on every bind; otherwise a row
        // without a tap action could keep an earlier row's.
        holder.itemView.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
        // Needed because setOnClickListener(null) does not reset clickable, which an earlier
        // non-null listener turned on.
        holder.itemView.isClickable = onClick != null
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A row layout without these ids fails here, as findViewById's null cannot go into a
         * non-null field.
         */
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }
}
