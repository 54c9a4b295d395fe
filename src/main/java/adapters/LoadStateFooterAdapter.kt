package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAppendBinding
import io.uployal.juicebar.R

/** The footer row of a paged list: a progress bar while the next page loads. */
class LoadStateFooterAdapter : LoadStateAdapter<LoadStateFooterAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAppendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_append, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        holder.binding.progressBar.isVisible = loadState is LoadState.Loading
    }

    /** Only a page in flight shows the row; a failed append leaves the list as it is. */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading
}
