/*
 * Binds the loyalty card sign-up screen to three LiveData values of its view model. A step picks
 * which of three layouts is visible, a barcode string is shown as the card number, and an event
 * shows either the card container or the scan layout. Each LiveData has its own registration slot
 * and dirty bit, so a new value in one refreshes only the views it drives. setVariable registers
 * the view model and marks bit 0x4, which re-fetches all three LiveData and rebuilds the continue
 * button's click listener; invalidateAll marks 0x10 with the same effect.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.dlp.core.update.ViewModelClickListener
import uikit.setTextWithTags
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.LoyaltyCardEvent
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.LoyaltyCardStep
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PackageName", "UnusedImport", "unused", "DEPRECATION")
class SignUpByLoyaltyCardFragmentBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : SignUpByLoyaltyCardFragmentBindingBase(_bindingComponent, _root,

    bindings[5] as LinearLayoutCompat?,

    bindings[4] as MaterialTextView?,

    bindings[7] as AppCompatImageView?,

    bindings[15] as MaterialButton?,

    bindings[17] as MaterialTextView?,

    bindings[11] as MaterialTextView?,

    bindings[16] as MaterialButton?,

    bindings[14] as MaterialTextView?,

    bindings[10] as MaterialButton?) {

    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 19, null, sViewsWithIds))

    /**
     * Bits: 0x1 errors value, 0x2 barcode value, 0x4 view model, 0x8 content value, 0x10 full
     * invalidate. Each LiveData's mask is its own bit plus 0x4 and 0x10: 0x15 for errors, 0x16 for
     * barcode and 0x1c for content.
     */
    var mDirtyFlags: Long = -1

    /**
     * View at slot 1, shown only for a Confirmed event.
     */
    val cardContainer: MaterialCardView

    val errorLayout: LinearLayoutCompat

    val successLayout: ConstraintLayout

    val scanLayout: ConstraintLayout

    init {
        scanningView.setTag(null)
        cardNumberText.setTag(null)
        continueButton.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        cardContainer = bindings[1] as MaterialCardView
        cardContainer.setTag(null)
        errorLayout = bindings[2] as LinearLayoutCompat
        errorLayout.setTag(null)
        successLayout = bindings[3] as ConstraintLayout
        successLayout.setTag(null)
        scanLayout = bindings[6] as ConstraintLayout
        scanLayout.setTag(null)
        _root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var itemDirtyFlags = dirtyFlags
        val viewModel: SignUpByLoyaltyCardFragmentVM? = this.viewModel
        var errorsLiveData: LiveData<*>? = null
        var errors: LoyaltyCardEvent? = null
        var barcodeLiveData: LiveData<*>? = null
        var barcode: String? = null
        var contentLiveData: LiveData<*>? = null
        var content: LoyaltyCardStep? = null
        // 0x1f covers every stored bit, and all three reads below are nested inside it.
        if ((itemDirtyFlags and 0x1fL) != 0L) { 
            if ((itemDirtyFlags and 0x15L) != 0L) {
                // viewModel.errors
                errorsLiveData = viewModel?.errors
                // Each read re-registers slot 0 to whatever LiveData the current view model
                // returns. A null view model gives a null LiveData and a null event.
                updateLiveDataRegistration(0, errorsLiveData)
                errors = errorsLiveData?.value as LoyaltyCardEvent?
            }
            if ((itemDirtyFlags and 0x16L) != 0L) {
                // viewModel.loyaltyBarcode
                barcodeLiveData = viewModel?.loyaltyBarcode
                updateLiveDataRegistration(1, barcodeLiveData)
                barcode = barcodeLiveData?.value as String?
            }
            if ((itemDirtyFlags and 0x1cL) != 0L) {
                // viewModel.content
                contentLiveData = viewModel?.content
                updateLiveDataRegistration(3, contentLiveData)
                content = contentLiveData?.value as LoyaltyCardStep?
            }
        }
        // Example: content Scanning shows only scanningView, Done shows only errorLayout, and
        // Start shows only successLayout. A null content or any other step hides all three.
        if ((itemDirtyFlags and 0x1cL) != 0L) {
            this.scanningView.setVisibility(if((content is LoyaltyCardStep.Scanning)) {android.view.View.VISIBLE} else {android.view.View.GONE})
            this.errorLayout.setVisibility(if((content is LoyaltyCardStep.Done)) {android.view.View.VISIBLE} else {android.view.View.GONE})
            this.successLayout.setVisibility(if((content is LoyaltyCardStep.Start)) {android.view.View.VISIBLE} else {android.view.View.GONE})
        }
        // Example: a new barcode value sets bit 0x2 through onChangeViewModelloyaltyBarcode. 0x16
        // matches here while 0x15 and 0x1c do not, so only the card number text is rewritten and
        // the other views keep their state.
        if ((itemDirtyFlags and 0x16L) != 0L) {
            this.cardNumberText.setTextWithTags(barcode)
        }
        // Only a new view model or a full invalidate rebuilds the listener, so it holds the view
        // model last set; changed LiveData values leave it alone.
        if ((itemDirtyFlags and 0x14L) != 0L) {
            this.continueButton.setOnClickListener(ViewModelClickListener(viewModel, 0x2))
        }
        // A null event, or any type other than Confirmed or Rejected, hides both views.
        if ((itemDirtyFlags and 0x15L) != 0L) {
            this.cardContainer.setVisibility(if((errors is LoyaltyCardEvent.Confirmed)) {android.view.View.VISIBLE} else {android.view.View.GONE})
            this.scanLayout.setVisibility(if((errors is LoyaltyCardEvent.Rejected)) {android.view.View.VISIBLE} else {android.view.View.GONE})
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of adding to them; the call in init replaces the
                // starting -1.
                mDirtyFlags = 0x10L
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
            if (18 == variableId) {
                    // The view model is registered in slot 2, so its notifications reach
                    // onChangeViewModel and set bit 0x4.
                    val viewModel = variable as SignUpByLoyaltyCardFragmentVM?
                    updateRegistration(2, viewModel)
                    this.viewModel = viewModel
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    this.notifyPropertyChanged(18)
                    requestRebind()
            }
            else {
                variableSet = false
            }
            return variableSet
    }
    /**
     * A view model notification with fieldId 0 is treated like setting it again, so all three
     * LiveData are fetched anew and the listener is rebuilt.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelloyaltyBarcode(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelcontent(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    /**
     * Maps each registration slot to its dirty bit: slot 0 errors 0x1, slot 1 barcode 0x2, slot 2
     * view model 0x4, slot 3 content 0x8. Only fieldId 0 counts; other ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModelloyaltyBarcode(fieldId)
            }
            2 -> {
                return onChangeViewModel(fieldId)
            }
            3 -> {
                return onChangeViewModelcontent(fieldId)
            }
        }
        return false
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Views addressed only by id take slots 8 to 18; slots 10, 11, 14, 15, 16 and 17 go to
            // the base constructor.
            sViewsWithIds.put(R.id.loyalty_card_image, 8)
            sViewsWithIds.put(R.id.sign_up_by_loyalty_card_title, 9)
            sViewsWithIds.put(R.id.scan_card_button, 10)
            sViewsWithIds.put(R.id.create_new_card_and_continue_button, 11)
            sViewsWithIds.put(R.id.image, 12)
            sViewsWithIds.put(R.id.your_card_number_title, 13)
            sViewsWithIds.put(R.id.scan_barcode_again_button, 14)
            sViewsWithIds.put(R.id.continue_button, 15)
            sViewsWithIds.put(R.id.scan_again_button, 16)
            sViewsWithIds.put(R.id.create_new_card, 17)
            sViewsWithIds.put(R.id.image_server_error, 18)
        }
    }
}
