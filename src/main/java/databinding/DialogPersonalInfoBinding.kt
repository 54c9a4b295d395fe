/*
 * Mirrors four LiveData values of the personal info view model into text fields. Setting the view
 * model requests a rebind. executeBindings registers the name, gender, birth date and e-mail
 * LiveData under local ids 0 to 3. When any of them changes, onFieldChange returns true and the
 * library rebinds, which refreshes the fields. These registrations only observe once the binding
 * has a lifecycle owner.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialogVM

/**
 * Binding of dialog_personal_info: the name, gender, birth date and e-mail the view model holds
 * (a field is rewritten only when its text differs, so typing is left alone) and the proceed button.
 */
class DialogPersonalInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 4) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    val nameLabelTextView: TextView = bindings[1] as TextView
    val nameEditText: TextInputEditText = bindings[2] as TextInputEditText
    val genderEditText: TextInputEditText = bindings[3] as TextInputEditText
    val birthDateEditText: TextInputEditText = bindings[4] as TextInputEditText
    val emailEditText: TextInputEditText = bindings[5] as TextInputEditText
    val proceedButton: MaterialButton = bindings[6] as MaterialButton

    var viewModel: PersonalInfoDialogVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Only id 18 is accepted. It stores the view model and schedules a pass, and every other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as PersonalInfoDialogVM?
        requestRebind()
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = true

    /**
     * A change in any of the four registered LiveData answers true, which schedules another
     * executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId in NAME..EMAIL

    override fun executeBindings() {
        val vm = viewModel
        // Registration runs before the null check so that clearing the view model also drops the
        // old observers, since registering null empties that slot.
        updateLiveDataRegistration(NAME, vm?.name)
        updateLiveDataRegistration(GENDER, vm?.gender)
        updateLiveDataRegistration(BIRTH_DATE, vm?.birthDate)
        updateLiveDataRegistration(EMAIL, vm?.email)
        vm ?: return
        nameEditText.setIfDifferent(vm.name.value)
        emailEditText.setIfDifferent(vm.email.value)
        birthDateEditText.setIfDifferent(vm.birthDate.value)
        // MALE and FEMALE map to localized labels. Any other value, including null, gives null,
        // which clears the field unless it is already empty.
        genderEditText.setIfDifferent(
            when (vm.gender.value) {
                Gender.MALE -> root.context.getString(R.string.MALE)
                Gender.FEMALE -> root.context.getString(R.string.FEMALE)
                else -> null
            }
        )
    }

    /**
     * Compares as strings, treating null as empty. A field showing "Ann" is left alone for the
     * value "Ann", and an empty field is left alone for null. setText is called only on a real
     * difference, because it would otherwise fire the field's text watchers again.
     */
    private fun EditText.setIfDifferent(value: String?) {
        if (text?.toString().orEmpty() != value.orEmpty()) setText(value)
    }

    /**
     * NAME to EMAIL (0 to 3) fill the four observed-field slots that the class passes to its
     * superclass, so a fifth id would exceed them.
     */
    private companion object {
        const val VIEW_MODEL = 18
        const val NAME = 0
        const val GENDER = 1
        const val BIRTH_DATE = 2
        const val EMAIL = 3
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.name_label_text_view, 1)
            put(R.id.name_edit_text, 2)
            put(R.id.gender_edit_text, 3)
            put(R.id.birth_date_edit_text, 4)
            put(R.id.email_edit_text, 5)
            put(R.id.proceed_button, 6)
        }
    }
}
