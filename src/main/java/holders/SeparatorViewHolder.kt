package holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R

/** A date heading between the rows of a list. */
class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(date: String?) {
        itemView.findViewById<TextView>(R.id.separator_date_text).text = date
    }
}
