/*
 * Binds one BonusItem to a list row: the title view gets the trimmed title, and the details view
 * gets the title followed by the description. setVariable stores the item and marks bit 0x1, and
 * invalidateAll marks bit 0x2. After requestRebind, executeBindings takes and clears these bits
 * under the object lock, then writes both texts.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bonuses.BonusItem
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PackageName", "UnusedImport", "unused", "DEPRECATION")
class BonusesItemBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : DataBindingBase(_bindingComponent, _root, 0, bindings[3] as LinearLayoutCompat?, bindings[1] as MaterialTextView?) {

    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds))

    /**
     * Pending-change bits: 0x1 means the item was set, 0x2 means a full invalidate. The starting
     * -1 is replaced by 0x2 when init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * Text view taken from slot 2 of the mapped views; slot 3 (the bonuses_layout id) and slot 1
     * go to the base constructor instead.
     */
    val detailsView: MaterialTextView

    init {
        (titleView as MaterialTextView).setTag(null)
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        detailsView = bindings[2] as MaterialTextView
        detailsView.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        // Marks the binding dirty, so the first pass runs even before an item is set; with no
        // item, both text views are left as they are.
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are copied and cleared under the lock, so a setVariable arriving during the
        // pass sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var item : BonusItem? = null
        var boxStringTitle: String? = null
        var boxStringDescription: String? = null
        // Read once into a local, so both blocks below use the same item even if it is replaced
        // meanwhile.
        item = this.item as BonusItem?
        if ((dirtyFlags and 0x3L) != 0L) {
            if(item != null) {
                boxStringTitle = item.title
                boxStringDescription = item.description
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            if(item != null) {
                (this.titleView as MaterialTextView).setText(StringBuilder().also {
                    // A null or blank title leaves the builder empty, so the title view is set to
                    // an empty string instead of keeping old text.
                    if(!boxStringTitle.isNullOrBlank()) {
                        it.append(boxStringTitle.trim())
                    }
                }.toString())
            }
            if(item != null) {
                // Example: title "Gold" and description "10% off" give "Gold 10% off"; a blank
                // title gives just "10% off". Unlike the title view, the title is not trimmed
                // here.
                this@BonusesItemBinding.detailsView.setText(StringBuilder().also {
                    if(!boxStringTitle.isNullOrBlank()) {
                        it.append(boxStringTitle + " ")
                    }
                    if(!boxStringDescription.isNullOrBlank()) {
                        it.append(boxStringDescription)
                    }
                }.toString())
            }
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override  fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Only variable id 8 is accepted; any other id returns false and changes nothing.
            if (8 == variableId) {
                    this.item = variable as BonusItem?
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    this.notifyPropertyChanged(8)
                    requestRebind()
            }
            else {
                variableSet = false
            }
            return variableSet
    }
    /**
     * This binding registers no observables, so every change notification is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slot 3 of the mapped views is the view with id bonuses_layout.
            sViewsWithIds.put(R.id.bonuses_layout, 3)
        }
    }
}
