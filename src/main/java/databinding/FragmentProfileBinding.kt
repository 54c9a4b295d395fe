/*
 * Shows the stored consumer profile in five text rows and keeps them in step with it. setVariable
 * keeps the ProfileFragmentVM and schedules a rebind. executeBindings then registers the view
 * model's profile data as local field PROFILE, so a change to the profile makes onFieldChange
 * return true and the library schedules another pass. LiveData is observed only once a lifecycle
 * owner is set on the binding. The constructor passes 1 to ViewDataBinding as the count of
 * observed fields, which matches PROFILE's index 0. The edit buttons, row layouts and
 * delete-account row are only exposed; nothing here binds them.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import profile.ConsumerProfile
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM

/**
 * Binding of fragment_profile: the stored profile's first name, family name, e-mail, gender and
 * birth date, each row with its edit button, and the delete-account row.
 */
class FragmentProfileBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds))

    val firstNameLayout: View = bindings[1] as View
    val firstNameText: TextView = bindings[2] as TextView
    val firstNameButton: MaterialButton = bindings[3] as MaterialButton
    val familyNameLayout: View = bindings[4] as View
    val familyNameText: TextView = bindings[5] as TextView
    val familyNameButton: MaterialButton = bindings[6] as MaterialButton
    val emailLayout: View = bindings[7] as View
    val emailText: TextView = bindings[8] as TextView
    val emailButton: MaterialButton = bindings[9] as MaterialButton
    val genderLayout: View = bindings[10] as View
    val genderText: TextView = bindings[11] as TextView
    val genderButton: MaterialButton = bindings[12] as MaterialButton
    val birthDateLayout: View = bindings[13] as View
    val birthDateText: TextView = bindings[14] as TextView
    val birthDateButton: MaterialButton = bindings[15] as MaterialButton
    val deleteAccountLayout: View = bindings[16] as View

    var viewModel: ProfileFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as ProfileFragmentVM?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    /**
     * Always true, so every executePendingBindings call reaches executeBindings and re-reads the
     * profile, even when nothing changed.
     */
    override fun hasPendingBindings(): Boolean = true

    /**
     * Only a change on field PROFILE asks for a rebind; any other local field id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId == PROFILE

    override fun executeBindings() {
        val profileData = viewModel?.profile
        // Registering before the null check keeps the data observed even while its value is empty.
        // A null view model passes null here, which drops the registration.
        updateLiveDataRegistration(PROFILE, profileData)
        // With no profile value yet, the rows keep their earlier text rather than being cleared.
        val profile: ConsumerProfile = profileData?.value ?: return
        firstNameText.text = profile.firstName
        familyNameText.text = profile.familyName
        emailText.text = profile.email
        // For example, FEMALE shows the FEMALE string resource, while any other value clears the
        // text.
        genderText.text = when (profile.gender) {
            Gender.MALE -> root.context.getString(R.string.MALE)
            Gender.FEMALE -> root.context.getString(R.string.FEMALE)
            else -> null
        }
        birthDateText.text = profile.birthDate
    }

    private companion object {
        const val VIEW_MODEL = 18
        const val PROFILE = 0
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.first_name_layout, 1)
            put(R.id.first_name_text, 2)
            put(R.id.first_name_button, 3)
            put(R.id.family_name_layout, 4)
            put(R.id.family_name_text, 5)
            put(R.id.family_name_button, 6)
            put(R.id.email_layout, 7)
            put(R.id.email_text, 8)
            put(R.id.email_button, 9)
            put(R.id.gender_layout, 10)
            put(R.id.gender_text, 11)
            put(R.id.gender_button, 12)
            put(R.id.birth_date_layout, 13)
            put(R.id.birth_date_text, 14)
            put(R.id.birth_date_button, 15)
            put(R.id.delete_account_layout, 16)
        }
    }
}
