package toolbar

import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/** What a screen puts in the activity's toolbar: title, icons, menu and the navigation click. */
class ToolbarContent(
    val title: String?,
    @DrawableRes val navIconRes: Int?,
    @DrawableRes val iconRes: Int?,
    @MenuRes val menuRes: Int?,
    val navigationClickListener: View.OnClickListener?,
    /** Whether the toolbar's content row (the chain picker) shows. */
    val visible: Boolean = true,
    /** The icon of the toolbar's delete item, when the screen has one. */
    @DrawableRes val menuIconRes: Int? = null,
    /** What the delete item does. */
    val onDelete: (() -> Unit)? = null,
    /** Menu items the screen handles itself. */
    val menuItems: List<Int>? = null,
    /** Handles a tap on a menu item; true when handled. */
    val onItemSelected: ((MenuItem) -> Boolean)? = null,
) {

    /** Collects the parts set in a [toolbarContent] block; each part is read once, as it is set. */
    class Builder {
        private var title: String? = null
        private var navIconRes: Int? = null
        private var iconRes: Int? = null
        private var menuRes: Int? = null
        private var navigationClickListener: View.OnClickListener? = null
        var visible: Boolean = true
        var menuIconRes: Int? = null
        var onDelete: (() -> Unit)? = null
        var menuItems: List<Int>? = null
        var onItemSelected: ((MenuItem) -> Boolean)? = null

        fun title(block: () -> String?) { title = block() }
        fun setTitle(block: () -> String?) = title(block)

        fun navigationIcon(block: () -> Int?) { navIconRes = block() }
        fun setNavigationIcon(block: () -> Int?) = navigationIcon(block)

        fun icon(block: () -> Int?) { iconRes = block() }

        fun menu(block: () -> Int?) { menuRes = block() }
        fun setMenu(block: () -> Int?) = menu(block)

        fun navigationClick(block: () -> View.OnClickListener?) { navigationClickListener = block() }
        fun navigationClickListener(block: () -> View.OnClickListener?) = navigationClick(block)
        fun onNavigationClick(block: () -> View.OnClickListener?) = navigationClick(block)
        fun setNavigationClickListener(block: () -> View.OnClickListener?) = navigationClick(block)

        fun build() = ToolbarContent(
            title, navIconRes, iconRes, menuRes, navigationClickListener,
            visible, menuIconRes, onDelete, menuItems, onItemSelected
        )
    }
}

fun toolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent =
    ToolbarContent.Builder().apply(block).build()

fun buildToolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent = toolbarContent(block)

/** A screen that fills the activity's toolbar while it is started. */
interface ToolbarHost {
    fun getToolbarContent(): ToolbarContent

    fun provideToolbarContent(): ToolbarContent = getToolbarContent()
}

/** The main screen as the screens in its tabs see it. */
interface MainNavigator {
    /** Selects the bottom tab [id], first going one screen back in the current tab when [popBack]. */
    fun selectTab(id: Int, popBack: Boolean)

    /** Goes one screen up in the current tab; false when there is nowhere to go. */
    fun handleBack(): Boolean
}
