/*
 * Shows rank selection criteria as a list. Its holder adds no binding code of its own, so how each
 * RankSelectionCriteria item is shown is left to BaseViewHolder and the item layout.
 */
package ua.com.wl.presentation.screens.ranks

import android.view.View
import android.view.ViewGroup
import criteria.RankSelectionCriteria
import databinding.ItemContainerRankSelectionCriteriaBinding
import io.uployal.juicebar.R
import extensions.inflate
import ua.com.wl.presentation.views.adapters.BaseBindingAdapter
import holders.BaseViewHolder

class RankSelectionCriteriaAdapter :
    BaseBindingAdapter<RankSelectionCriteria, RankSelectionCriteriaAdapter.RankSelectionCriteriaViewHolder>() {

    inner class RankSelectionCriteriaViewHolder(
        view: View
    ) : BaseViewHolder<ItemContainerRankSelectionCriteriaBinding, RankSelectionCriteria>(view)

    /**
     * Every view type uses the same criteria layout, because viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankSelectionCriteriaViewHolder {
        return RankSelectionCriteriaViewHolder(parent.inflate(R.layout.item_container_rank_selection_criteria))
    }
}
