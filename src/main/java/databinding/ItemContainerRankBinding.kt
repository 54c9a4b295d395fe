/*
 * Draws a rank's card in the pager. setVariable stores the RankItem and schedules a rebind, and
 * executeBindings writes the rank name. It paints the card with the rank's colour, or with the
 * colour the card had when the binding was made. hasPendingBindings is always true because no flag
 * is kept.
 */
package databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import rank.RankItem

/** Binding of item_container_rank: a rank's card in the ranks pager, its name on the rank's colour. */
class ItemContainerRankBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val rankCard: MaterialCardView = bindings[1] as MaterialCardView
    /**
     * This is read right after rankCard is assigned, so it captures the layout's own colour before
     * any rank repaints it.
     */
    private val defaultCardColor = rankCard.cardBackgroundColor
    val rankName: MaterialTextView = bindings[2] as MaterialTextView

    var item: RankItem? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as RankItem?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // A null item gives a null rank, which clears the name and restores the default colour.
        // Restoring it also stops a card that is bound again from keeping the previous rank's
        // colour. For example, "#4CAF50" paints the card. A null colour, or one parseColor
        // rejects, reaches the elvis, since setCardBackgroundColor returns Unit and the elvis acts
        // only on a null before it.
        val rank = item?.rank
        rankName.text = rank?.name
        // A colour the server sends that can't be parsed leaves the card's own colour.
        rank?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?.let { rankCard.setCardBackgroundColor(it) }
            ?: rankCard.setCardBackgroundColor(defaultCardColor)
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.rank_card, 1)
            put(R.id.rank_name, 2)
        }
    }
}
