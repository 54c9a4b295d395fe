/*
 * Wraps the inflated main activity layout. The secondary constructor has the data binding library
 * walk the view tree into a nine-slot array: slot 0 is the root, and slots 1 to 8 are the views
 * whose ids sViewsWithIds lists. Each property casts its slot to the widget type. The view model
 * can be passed in through setVariable, but nothing is drawn from it, because executeBindings is
 * empty and no field is observed.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView

/**
 * Binding of activity_main: the toolbar with its chain picker, the tabs' host, the cart button and
 * the bottom navigation, and the view model.
 */
class ActivityMainBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The 9 is the array length and must exceed the highest index in sViewsWithIds. If the layout
     * lacks one of the mapped ids, that slot stays null and the matching non-null cast below
     * throws during construction.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    val toolbar: MaterialToolbar = bindings[1] as MaterialToolbar
    val contentLayout: LinearLayout = bindings[2] as LinearLayout
    val chainImage: AppCompatImageView = bindings[3] as AppCompatImageView
    val chainTitle: AppCompatTextView = bindings[4] as AppCompatTextView
    val navHostContainer: FrameLayout = bindings[5] as FrameLayout
    val cartView: FloatingActionButton = bindings[6] as FloatingActionButton
    val coordinator: CoordinatorLayout = bindings[7] as CoordinatorLayout
    val navigationView: CurvedBottomNavigationView = bindings[8] as CurvedBottomNavigationView

    /**
     * Only setVariable assigns this, and storing it schedules no rebind.
     */
    var viewModel: MainActivityVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Only id 18 is accepted. Any other id returns false, which tells the caller that the variable
     * does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as MainActivityVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.content_layout, 2)
            put(R.id.chain_image, 3)
            put(R.id.chain_title, 4)
            put(R.id.nav_host_container, 5)
            put(R.id.cart_view, 6)
            put(R.id.coordinator, 7)
            put(R.id.navigation_view, 8)
        }
    }
}
