/*
 * Fills the body of a rank card from a RankItem. setVariable stores the item and requests a
 * rebind, and executeBindings writes the rank's description, the next-rank cash back text and the
 * lock block's visibility. No dirty flag is kept, so hasPendingBindings answers true at all times
 * and every invalidateAll simply schedules another pass.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import rank.RankItem

/**
 * Binding of item_container_body_rank: what a rank gives (its description, its cash back and, for
 * the next rank, the cash back it would give) and, over a locked rank, the lock block. The adapter
 * colours the values and sets the cash back shown.
 */
class ItemContainerBodyRankBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings returns 6 slots: the root and the five views listed in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    val rankBonusesValue: MaterialTextView = bindings[1] as MaterialTextView
    val rankCashbackValue: MaterialTextView = bindings[2] as MaterialTextView
    val nextRankCashbackValue: MaterialTextView = bindings[3] as MaterialTextView
    val rankLockBlock: View = bindings[4] as View
    val rankLockAnimation: LottieAnimationView = bindings[5] as LottieAnimationView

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
        // Without an item the pass stops here, and the views keep whatever they last showed.
        val rankItem = item ?: return
        // The rank's about text is preferred; a null about falls back to the rank name.
        rankBonusesValue.text = rankItem.rank.about ?: rankItem.rank.name
        // The value of the item's cash back is the argument of the rank_next_cashback_value format
        // string.
        nextRankCashbackValue.text = root.context.getString(R.string.rank_next_cashback_value, rankItem.cashback().value())
        // Locked ranks show the lock block; unlocked ones remove it from layout.
        rankLockBlock.visibility = if (rankItem.isLocked) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.rank_bonuses_value, 1)
            put(R.id.rank_cashback_value, 2)
            put(R.id.next_rank_cashback_value, 3)
            put(R.id.rank_lock_block, 4)
            put(R.id.rank_lock_animation, 5)
        }
    }
}
