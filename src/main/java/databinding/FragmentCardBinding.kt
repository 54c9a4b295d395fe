/*
 * Binds the loyalty card screen to four LiveData values of the card view model: the profile, the
 * expanded flag, the refreshing flag and the guest flag. Setting the view model through
 * setVariable requests a rebind. executeBindings registers those LiveData as local fields 0 to 3,
 * and a change in any of them makes onFieldChange answer true, so the screen redraws. The flags
 * are applied first and the profile texts and code bitmap last, because a missing profile ends the
 * pass early.
 */
package databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.presentation.views.binding.ClickActionListener
import ua.com.wl.utils.getBarcodeBitmap

/**
 * Binding of fragment_card: the member's name, the QR code of the stored profile on the front
 * layout, card number and balance on the back one, the details shown while expanded, the spinner
 * while refreshing and, for a guest, the sign-in button.
 */
class FragmentCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 4) {

    /**
     * Fourteen slots: the refresh layout root at 0 and the thirteen id-mapped views at 1 to 13.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

    /** The guest's part of the card: a note and the sign-in button. */
    class ButtonLayout(val root: LinearLayout, val button: MaterialButton)

    val swipeRefresh: SwipeRefreshLayout = bindings[0] as SwipeRefreshLayout
    val rootLayout: LinearLayout = bindings[1] as LinearLayout
    val lottieView: LottieAnimationView = bindings[2] as LottieAnimationView
    val cardNameText: MaterialTextView = bindings[3] as MaterialTextView
    val firstLayout: LinearLayout = bindings[4] as LinearLayout
    val qrCodeImage: AppCompatImageView = bindings[5] as AppCompatImageView
    val imageView1: AppCompatImageView = bindings[6] as AppCompatImageView
    val secondLayout: LinearLayout = bindings[7] as LinearLayout
    val cardNumberText: MaterialTextView = bindings[8] as MaterialTextView
    val cardBalanceText: MaterialTextView = bindings[9] as MaterialTextView
    val imageView2: AppCompatImageView = bindings[10] as AppCompatImageView
    val cardDetailsText: MaterialTextView = bindings[11] as MaterialTextView
    /**
     * Slots 12 and 13 are the guest layout and its button, grouped into one object so both are
     * reached together.
     */
    val buttonLayout: ButtonLayout = ButtonLayout(bindings[12] as LinearLayout, bindings[13] as MaterialButton)

    var viewModel: CardFragmentVM? = null
        private set

    init {
        swipeRefresh.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Only id 18 is accepted. It stores the view model and schedules a pass, and every other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as CardFragmentVM?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    /**
     * PROFILE to GUEST cover ids 0 to 3, the four observed fields that the class declares.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId in PROFILE..GUEST

    override fun executeBindings() {
        val vm = viewModel
        updateLiveDataRegistration(PROFILE, vm?.profile)
        updateLiveDataRegistration(EXPANDED, vm?.expanded)
        updateLiveDataRegistration(REFRESHING, vm?.refreshing)
        updateLiveDataRegistration(GUEST, vm?.loginWithoutRegistration)
        // The registrations above run first, so a null view model still drops earlier observers
        // before returning.
        vm ?: return
        // A new listener object is attached on every pass, replacing the previous one.
        qrCodeImage.setOnClickListener(ClickActionListener(qrCodeImage, 0, vm))
        // Null counts as false for all three flags, so an unset flag hides the spinner, the guest
        // layout and the details.
        swipeRefresh.isRefreshing = vm.refreshing.value == true
        buttonLayout.root.visibility = if (vm.loginWithoutRegistration.value == true) View.VISIBLE else View.GONE
        cardDetailsText.visibility = if (vm.expanded.value == true) View.VISIBLE else View.GONE
        // Without a profile, the name, number, balance, details and code keep their previous
        // contents.
        val profile = vm.profile.value ?: return
        // Missing name parts are skipped: "Ann" and "Lee" give "Ann Lee", a null family name gives
        // "Ann", and both null give an empty name.
        cardNameText.text = listOfNotNull(profile.firstName, profile.familyName).joinToString(" ")
        cardNumberText.text = profile.qrCode
        // A null balance is shown as 0.
        cardBalanceText.text = root.context.getString(R.string.CARD_BALANCE, (profile.bonusesBalance ?: 0L).toString())
        cardDetailsText.text = profile.phone
        // The same pixel size is used for width and height. The format comes from the view model's
        // configurator, so it is not necessarily QR.
        val size = root.resources.getDimensionPixelSize(R.dimen.card_qr_code_size)
        qrCodeImage.setImageBitmap(
            getBarcodeBitmap(size, size, Color.BLACK, Color.WHITE, vm.configurator.barcodeFormat, profile.qrCode)
        )
    }

    private companion object {
        const val VIEW_MODEL = 18
        const val PROFILE = 0
        const val EXPANDED = 1
        const val REFRESHING = 2
        const val GUEST = 3
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.root_layout, 1)
            put(R.id.lottie_view, 2)
            put(R.id.card_name_text, 3)
            put(R.id.first_layout, 4)
            put(R.id.qr_code_image, 5)
            put(R.id.image_view_1, 6)
            put(R.id.second_layout, 7)
            put(R.id.card_number_text, 8)
            put(R.id.card_balance_text, 9)
            put(R.id.image_view_2, 10)
            put(R.id.card_details_text, 11)
            put(R.id.button_layout, 12)
            put(R.id.button, 13)
        }
    }
}
