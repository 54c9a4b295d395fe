/*
 * Binds a donation bottom sheet to its fragment and view model: preset amount buttons, an amount
 * field, a participate button, a donation box image and a bonus-balance line. Three LiveData
 * sources (isProcessing, profile, and selectedAmount turned into LiveData with asLiveData) sit in
 * registration slots 0 to 2, and the view model itself in slot 3. Their change callbacks OR bits
 * into mDirtyFlags, and setVariable does the same for the fragment and view model. executeBindings
 * swaps the flags out under the lock and refreshes only the view groups whose mask intersects
 * them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import profile.ConsumerProfile
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM
import ua.com.wl.presentation.views.binding.AmountTextWatcher
import ua.com.wl.presentation.views.binding.EmptyAmountFocusListener
import ua.com.wl.presentation.views.binding.IdClickListener
import ua.com.wl.presentation.views.binding.setParticipateButton

/**
 * The base class receives views from fixed slots of the bindings array, while slot 3, the donation
 * box image, is kept by this class.
 */
class ToParticipateInSocialProjectBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SocialProjectBindingBase(
    bindingComponent,
    root,
    bindings[1] as MotionLayout,
    bindings[6] as MaterialButton,
    bindings[4] as MaterialButton,
    bindings[7] as MaterialButton,
    bindings[5] as MaterialButton,
    bindings[8] as AppCompatEditText,
    bindings[9] as MaterialButton,
    bindings[0] as NestedScrollView,
    bindings[2] as MaterialTextView
) {
    /**
     * 13 slots are mapped, and sViewsWithIds places card_view, your_balance_title and
     * balance_image_view at slots 10 to 12, which are not passed on.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    // views
    val donationBoxImage: AppCompatImageView

    // dirty flags: 0x01 isProcessing, 0x02 profile, 0x04 selectedAmount, 0x08 viewModel, 0x10 fragment, 0x20 all
    var mDirtyFlags: Long = -1L

    /**
     * Owner and cached LiveData for selectedAmountLiveData. mAmountTextWatcher remembers the
     * watcher attached to amountEditText so that it can be removed later.
     */
    private var mSelectedAmountOwner: ToParticipateInSocialProjectFragmentVM? = null
    private var mSelectedAmountLiveData: LiveData<Long>? = null
    private var mAmountTextWatcher: AmountTextWatcher? = null

    init {
        motionLayout.tag = null
        amount100Button.tag = null
        amount10Button.tag = null
        amount500Button.tag = null
        amount50Button.tag = null
        amountEditText.tag = null
        participateButton.tag = null
        donationBoxImage = bindings[3] as AppCompatImageView
        donationBoxImage.tag = null
        scrollView.tag = null
        bonusesTextView.tag = null

        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings, so it forces every view group
            // to refresh.
            mDirtyFlags = 0x20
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {

        return when (variableId) {
            // Id 3 sets the fragment that listens to the amount buttons. Id 18 goes through
            // setViewModel so that the view model is also registered for change events.
            3 -> {
                mFragment = variable as ToParticipateInSocialProjectFragment?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                notifyPropertyChanged(3)
                requestRebind()
                true
            }
            18 -> {
                setViewModel(variable as ToParticipateInSocialProjectFragmentVM?)
                true
            }
            else -> false
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots 0 to 3 match the registrations made in executeBindings and setViewModel, and each
        // handler turns a change into its own dirty bit.
        return when (localFieldId) {
            0 -> onChangeIsLoading(fieldId)
            1 -> onChangeBonusInfo(fieldId)
            2 -> onChangeSelectedAmount(fieldId)
            3 -> onChangeViewModel(fieldId)
            else -> false
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val listener = mFragment
        val fragmentViewModel = mViewModel
        var selectedAmount: Long = 0L
        var vmIsProcessing = false
        var vmBtnEnabled = false
        var selectedAmountVM: LiveData<Long>? = null
        var bondAmount: Long = 0L
        var selectedAmountValue: Long? = null
        var vmProfileValue: ConsumerProfile? = null
        var hasSelectedAmount = false

        if (dirtyFlags and 0x3FL != 0L) {
            // 0x2D covers processing, selected amount, view model and the all bit, the states that
            // decide the motion progress and whether participate is enabled.
            val processingFlags = dirtyFlags and 0x2DL
            if (processingFlags != 0L) {
                val isProcessingVM = fragmentViewModel?.isProcessing
                updateLiveDataRegistration(0, isProcessingVM)
                // safeUnbox turns a missing value into false, so an unset isProcessing counts as
                // not processing.
                vmIsProcessing = ViewDataBinding.safeUnbox(isProcessingVM?.value)

                vmBtnEnabled = !vmIsProcessing
                if (processingFlags != 0L) {
                    // On the local copy only, 0x80 marks not processing and gates the
                    // selected-amount block below, while 0x40 marks processing.
                    dirtyFlags = if (vmBtnEnabled) dirtyFlags or 0x80L else dirtyFlags or 0x40L
                }
            }

            if (dirtyFlags and 0x3EL != 0L) {
                val vmProfile = fragmentViewModel?.profile
                if (fragmentViewModel != null) {
                    // The LiveData is built once per view model and reused, so registering it in
                    // slot 2 keeps the same observer across passes.
                    selectedAmountVM = selectedAmountLiveData(fragmentViewModel)
                }

                // Registering before reading makes later changes of profile or selected amount
                // reach onFieldChange.
                updateLiveDataRegistration(1, vmProfile)
                updateLiveDataRegistration(2, selectedAmountVM)

                vmProfileValue = vmProfile?.value
                selectedAmountValue = selectedAmountVM?.value

                // Missing values count as 0, so with no profile the balance given to the buttons
                // is 0.
                selectedAmount = selectedAmountValue ?: 0L
                bondAmount = vmProfileValue?.bonusesBalance ?: 0L
            }
        }

        // Only evaluated when the view model is not processing
        if (dirtyFlags and 0x80L != 0L) {
            // This block can run without the one above, for example when only 0x01 is set and
            // processing has just ended. The cached LiveData is therefore fetched and registered
            // again here before its value is read.
            if (fragmentViewModel != null) {
                selectedAmountVM = selectedAmountLiveData(fragmentViewModel)
            }

            updateLiveDataRegistration(2, selectedAmountVM)
            if (selectedAmountVM != null) {
                selectedAmountValue = selectedAmountVM.value
            }
            selectedAmount = selectedAmountValue ?: 0L
            hasSelectedAmount = selectedAmount != 0L
        }

        val enabledFlags = dirtyFlags and 0x2DL
        // Participate is enabled only when not processing and a nonzero amount is selected. With
        // processing false and 50 selected it is enabled. While processing, hasSelectedAmount
        // stays false and the button is disabled.
        val participateEnabled = if (enabledFlags != 0L) {
            if (!vmBtnEnabled) false else hasSelectedAmount
        } else {
            false
        }

        if (dirtyFlags and 0x29L != 0L) {
            // Processing plays the motion transition to its end state; otherwise the progress
            // snaps back to the start.
            if (vmIsProcessing) {
                motionLayout.transitionToEnd()
            } else if (!vmIsProcessing) {
                motionLayout.setProgress(0.0f)
            }
        }

        // Each preset button gets its own value with the current selection and balance, and the
        // fragment bit 0x10 is in this mask because the fragment is passed as the listener.
        if (dirtyFlags and 0x3EL != 0L) {
            setParticipateButton(amount100Button, listener, 100L, selectedAmount, bondAmount)
            setParticipateButton(amount10Button, listener, 10L, selectedAmount, bondAmount)
            setParticipateButton(amount500Button, listener, 500L, selectedAmount, bondAmount)
            setParticipateButton(amount50Button, listener, 50L, selectedAmount, bondAmount)
        }

        if (dirtyFlags and 0x28L != 0L) {
            // The previous watcher is removed first, because otherwise every view model change
            // would add another watcher and each edit would be handled several times. The focus
            // listener is simply replaced.
            mAmountTextWatcher?.let { amountEditText.removeTextChangedListener(it) }
            val amountWatcher = AmountTextWatcher(amountEditText, fragmentViewModel)
            amountEditText.addTextChangedListener(amountWatcher)
            mAmountTextWatcher = amountWatcher
            amountEditText.setOnFocusChangeListener(EmptyAmountFocusListener(amountEditText, fragmentViewModel))
        }

        if (enabledFlags != 0L) {
            participateButton.isEnabled = participateEnabled
        }

        if (dirtyFlags and 0x2EL != 0L) {
            // The listener captures selectedAmount and bondAmount as they are now, so it is
            // replaced whenever the amount, the profile or the view model changes.
            participateButton.setOnClickListener(
                IdClickListener(
                    selectedAmount,
                    bondAmount,
                    fragmentViewModel
                )
            )
        }

        if (dirtyFlags and 0x2CL != 0L) {
            // For example, 0 picks box_0, 30 picks 1_50, 75 picks 50_100 and 250 picks 100_500,
            // while 500 or more, like any negative value, falls to the else branch.
            val drawableId = when (selectedAmount) {
                0L -> R.drawable.ic_money_donation_box_0
                in 1L..49L -> R.drawable.ic_money_donation_box_1_50
                in 50L..99L -> R.drawable.ic_money_donation_box_50_100
                in 100L..499L -> R.drawable.ic_money_donation_box_100_500
                else -> R.drawable.ic_money_donation_box_500
            }

            donationBoxImage.setImageResource(drawableId)
        }

        if (dirtyFlags and 0x2AL != 0L) {
            // Without a profile value the previous text stays.
            if (vmProfileValue != null) {
                bonusesTextView.text = bonusesTextView.context
                    .getString(R.string.SOCIAL_PROJECT_BONUSES, vmProfileValue.bonusesBalance.toString())
            }
        }
    }

    /**
     * Only fieldId 0 counts as a change, and other ids return false and leave the flags alone. The
     * three handlers below follow the same rule for their own bits.
     */
    private fun onChangeIsLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x01L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModel(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x08L
                }
                return true
            }
        }
        return false
    }

    fun onChangeSelectedAmount(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x04L
                }
                return true
            }
        }
        return false
    }

    fun onChangeBonusInfo(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x02L
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns the LiveData built for this exact view model instance, compared by identity. A
     * different instance replaces the cache, so a LiveData is created once per view model rather
     * than on every binding pass.
     */
    private fun selectedAmountLiveData(viewModel: ToParticipateInSocialProjectFragmentVM): LiveData<Long> {
        val cached = mSelectedAmountLiveData
        if (cached != null && mSelectedAmountOwner === viewModel) {
            return cached
        }
        val created = viewModel.selectedAmount.asLiveData(ViewModelScopes.contextOf(viewModel))
        mSelectedAmountOwner = viewModel
        mSelectedAmountLiveData = created
        return created
    }

    fun setViewModel(viewModel: ToParticipateInSocialProjectFragmentVM?) {
        // The slot 3 registration routes changes on the view model object through onFieldChange to
        // onChangeViewModel.
        updateRegistration(3, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x08L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.card_view, 10)
            sViewsWithIds.put(R.id.your_balance_title, 11)
            sViewsWithIds.put(R.id.balance_image_view, 12)
        }
    }
}
