/*
 * Holds the eight child views of a novelty offer card, each looked up once by the slot numbers in
 * sViewsWithIds, and writes an OfferItem into them. Setting either variable through setVariable
 * marks the binding dirty and requests a rebind. executeBindings then clears the flag and fills
 * the name, price, count, promotion and availability views from the current item. The thumbnail
 * and the two +/- views are only exposed as fields; nothing here writes to them.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import offers.OfferItem
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType
import ua.com.wl.presentation.views.binding.setAvailabilityIcon
import ua.com.wl.presentation.views.binding.setPromotionVisibility

/** Binding of item_offer_novelty: the novelty offer card on the home screen (thumbnail, name, price, cart count and +/-), bound to its item and holder. */
class ItemOfferNoveltyBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * mapBindings builds an array of 9 slots and puts each view whose id is listed in
     * sViewsWithIds at its listed slot. The table only covers slots 1 to 8, which the fields below
     * read.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    val thumbImageView: ImageView = bindings[1] as ImageView
    val nameTextView: TextView = bindings[2] as TextView
    val priceTextView: TextView = bindings[3] as TextView
    val decTextView: TextView = bindings[4] as TextView
    val countTextView: TextView = bindings[5] as TextView
    val incTextView: TextView = bindings[6] as TextView
    val promotionTextView: MaterialTextView = bindings[7] as MaterialTextView
    val availabilityTextView: MaterialTextView = bindings[8] as MaterialTextView

    /**
     * Changed only through setVariable with the ITEM id. When it is null, executeBindings returns
     * before touching the views, so they keep whatever they last showed.
     */
    var item: OfferItem? = null
        private set

    /**
     * Takes any value under the HOLDER id, with no cast. Assigning it still marks the binding
     * dirty and requests a rebind.
     */
    var holder: Any? = null
        private set

    /**
     * True from an invalidation until the next executeBindings, and hasPendingBindings reports it.
     */
    private var dirty = false

    /**
     * Clears the tag of slot 0 and tags the root with this binding under R.id.dataBinding, so a
     * lookup of that tag on the root finds it. It then schedules the first bind.
     */
    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // A value of another type under this id fails the cast with a ClassCastException.
            ITEM -> item = variable as OfferItem?
            HOLDER -> holder = variable
            else -> return false
        }
        // Each accepted variable invalidates the whole binding, so every bound view is rewritten
        // on the next pass.
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * The flag is cleared before the views are written, so an invalidation that arrives during the
     * pass leaves the binding dirty again.
     */
    override fun executeBindings() {
        dirty = false
        val item = item ?: return
        nameTextView.text = item.name
        // Uses productPrice, and tradeItemPriceInMoney when that is null. With no variant the text
        // is null and the view shows nothing.
        priceTextView.text = item.variant?.productPrice ?: item.variant?.tradeItemPriceInMoney
        // Weighted items show preOrderCounterWeight and all others show preOrderCounter, each
        // through toString; a counter of 3 shows as 3.
        countTextView.text = if (item.isWeighted()) item.preOrderCounterWeight.toString() else item.preOrderCounter.toString()
        // No type filter on these lists: the badge shows novelties.
        promotionTextView.setPromotionVisibility(item, PromotionOverallType.UNDEFINED, true)
        availabilityTextView.setAvailabilityIcon(item)
    }

    private companion object {
        /**
         * The variable ids setVariable accepts. For any other id it returns false and stores
         * nothing.
         */
        const val HOLDER = 4
        const val ITEM = 8
        /**
         * Maps each child view id to its slot in the bindings array. The slots must match the
         * indexes the fields read, or a cast fails or the wrong view is bound.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.thumb_image_view, 1)
            put(R.id.name_text_view, 2)
            put(R.id.price_text_view, 3)
            put(R.id.dec_text_view, 4)
            put(R.id.count_text_view, 5)
            put(R.id.inc_text_view, 6)
            put(R.id.promotion_text_view, 7)
            put(R.id.availability_text_view, 8)
        }
    }
}
