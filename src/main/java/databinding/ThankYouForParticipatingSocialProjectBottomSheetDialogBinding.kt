/*
 * Gives the thank-you sheet typed access to its animation, bonuses text and close button, with no
 * bound values. The public constructor asks mapBindings for four slots, the root and three ids
 * from sViewsWithIds, and the private constructor casts them into fields. inflate builds the
 * binding through DataBindingUtil, and the caller sets the text, plays the animation and handles
 * the button.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R

/** Binding of thank_you_for_participating_social_project_bottom_sheet_dialog: the animation, the bonuses given and a close button. */
class ThankYouForParticipatingSocialProjectBottomSheetDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Four slots: the root and ids 1 to 3. A view missing from the layout leaves a null slot, and
     * its field cast then throws.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val animView: LottieAnimationView = bindings[1] as LottieAnimationView
    val bonusesText: MaterialTextView = bindings[2] as MaterialTextView
    val closeButton: MaterialButton = bindings[3] as MaterialButton

    init {
        (bindings[0] as View).tag = null
        // Tags the root with this binding so it can be recovered from the view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.anim_view, 1)
            put(R.id.bonuses_text, 2)
            put(R.id.close_button, 3)
        }

        /**
         * Goes through DataBindingUtil, which picks the binding class from data binding's layout
         * mapper. The inflated layout must map to this class for the returned value to have this
         * type. The root is left unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThankYouForParticipatingSocialProjectBottomSheetDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.thank_you_for_participating_social_project_bottom_sheet_dialog, null, false)
    }
}
