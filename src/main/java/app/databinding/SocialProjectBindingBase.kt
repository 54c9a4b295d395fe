package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM

/**
 * The part of the donation sheet's binding its fragment sees: the motion layout, the four amount
 * buttons, the amount field, the participate button, the scroll view and the bonuses text, with the
 * bound fragment (variable id 3) and view model (variable id 18). Four live fields are observed.
 */
abstract class SocialProjectBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val motionLayout: MotionLayout,
    @JvmField val amount100Button: MaterialButton,
    @JvmField val amount10Button: MaterialButton,
    @JvmField val amount500Button: MaterialButton,
    @JvmField val amount50Button: MaterialButton,
    @JvmField val amountEditText: AppCompatEditText,
    @JvmField val participateButton: MaterialButton,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val bonusesTextView: MaterialTextView
) : ViewDataBinding(bindingComponent, root, 4) {

    @JvmField
    var mFragment: ToParticipateInSocialProjectFragment? = null

    @JvmField
    var mViewModel: ToParticipateInSocialProjectFragmentVM? = null
}
