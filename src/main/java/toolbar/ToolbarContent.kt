package toolbar

import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import io.uployal.juicebar.R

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
    /** The title as a string resource, used when [title] is null. */
    @StringRes val titleRes: Int? = null,
    /** Icon and label actions shown in the toolbar besides the menu. */
    val actions: List<ToolbarAction> = emptyList(),
    /** Whether the toolbar offers the shop selector. */
    val isShopSelectorEnabled: Boolean = false,
) {

    /** Collects the parts set in a [toolbarContent] block; each part is read once, as it is set. */
    class Builder {
        private var title: String? = null
        private var navIconRes: Int? = null
        private var iconRes: Int? = null
        private var menuRes: Int? = null
        private var navigationClickListener: View.OnClickListener? = null
        private var titleRes: Int? = null
        private val actions = mutableListOf<ToolbarAction>()
        /** Shows the back arrow even when no navigation icon is set. */
        var showBackButton: Boolean = false
        var isShopSelectorEnabled: Boolean = false
        /** The cart action, added after the other actions. */
        var cartAction: (() -> ToolbarAction.Action)? = null
        var visible: Boolean = true
        var menuIconRes: Int? = null
        var onDelete: (() -> Unit)? = null
        var menuItems: List<Int>? = null
        var onItemSelected: ((MenuItem) -> Boolean)? = null
        var onMenuItemClick: ((MenuItem) -> Boolean)?
            get() = onItemSelected
            set(value) { onItemSelected = value }
        var menuItemClickListener: ((MenuItem) -> Boolean)?
            get() = onItemSelected
            set(value) { onItemSelected = value }

        /** Takes a text (a String or other CharSequence) or a [ToolbarAction.Title]. */
        fun title(block: () -> Any?) {
            when (val value = block()) {
                is ToolbarAction.Title -> titleRes = value.titleId
                else -> title = value?.toString()
            }
        }
        fun setTitle(block: () -> Any?) = title(block)
        fun onNavigationTitle(block: () -> Any?) = title(block)

        fun navigationIcon(block: () -> Int?) { navIconRes = block() }
        fun setNavigationIcon(block: () -> Int?) = navigationIcon(block)
        fun navIcon(block: () -> Int?) = navigationIcon(block)

        /** [ToolbarAction.BackButton] shows the back arrow; anything else leaves the navigation as it is. */
        fun navigation(block: () -> Any?) {
            if (block() == ToolbarAction.BackButton) navIconRes = R.drawable.ic_nav_back
        }

        fun icon(block: () -> Int?) { iconRes = block() }
        fun logo(block: () -> Int?) = icon(block)

        fun menu(block: () -> Int?) { menuRes = block() }
        fun setMenu(block: () -> Int?) = menu(block)
        fun menuRes(block: () -> Int?) = menu(block)

        fun onMenuItemSelected(block: (MenuItem) -> Boolean) { onItemSelected = block }

        fun navigationClick(block: () -> View.OnClickListener?) { navigationClickListener = block() }
        fun navigationClickListener(block: () -> View.OnClickListener?) = navigationClick(block)
        fun onNavigationClick(block: () -> View.OnClickListener?) = navigationClick(block)
        fun setNavigationClickListener(block: () -> View.OnClickListener?) = navigationClick(block)
        fun navigationOnClickListener(block: () -> View.OnClickListener?) = navigationClick(block)
        fun navClick(block: () -> View.OnClickListener?) = navigationClick(block)
        fun backClickListener(block: () -> View.OnClickListener?) = navigationClick(block)
        fun navigateBackClick(block: () -> View.OnClickListener?) = navigationClick(block)

        fun action(block: () -> ToolbarAction.Action) { actions += block() }
        fun label(block: () -> ToolbarAction.Label) { actions += block() }

        fun build() = ToolbarContent(
            title, navIconRes ?: R.drawable.ic_nav_back.takeIf { showBackButton }, iconRes, menuRes,
            navigationClickListener, visible, menuIconRes, onDelete, menuItems, onItemSelected, titleRes,
            actions + listOfNotNull(cartAction?.invoke()), isShopSelectorEnabled
        )
    }
}

fun toolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent =
    ToolbarContent.Builder().apply(block).build()

fun buildToolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent = toolbarContent(block)

fun toolbarContentOf(block: ToolbarContent.Builder.() -> Unit): ToolbarContent = toolbarContent(block)

/** Parts of a toolbar named by resource: the back button, a title, icon actions and labelled actions. */
sealed class ToolbarAction {
    object BackButton : ToolbarAction()

    class Title(@StringRes val titleId: Int) : ToolbarAction()

    class Action(@DrawableRes val iconId: Int, val onClick: () -> Unit) : ToolbarAction()

    class Label(@StringRes val titleId: Int, @DrawableRes val iconId: Int, val onClick: () -> Unit) : ToolbarAction()
}

/** A screen that fills the activity's toolbar while it is started. */
interface ToolbarHost {
    fun getToolbarContent(): ToolbarContent

    fun provideToolbarContent(): ToolbarContent = getToolbarContent()
}

/** A screen that hears when the toolbar it filled is shown. */
interface ToolbarListener

/** A screen that handles the toolbar's clicks itself. */
interface ToolbarCallbacks

/** A screen that supplies the toolbar's content. */
interface ToolbarProvider

/** A screen that supplies the toolbar's content. */
interface ToolbarContentProvider

/** A screen that fills its toolbar through [ToolbarHost]. */
interface ToolbarOwner

/** A page of a pager, told when it comes into view and leaves it. */
interface Page {
    fun onPageLoaded()

    fun onPageUnloaded()
}

/** A screen that is told when its list shows its empty state. */
interface ActiveStateSource {
    fun onEmptyStateShown()
}

/** The main screen as the screens in its tabs see it. */
interface MainNavigator {
    /** Selects the bottom tab [id], first going one screen back in the current tab when [popBack]. */
    fun selectTab(id: Int, popBack: Boolean)

    /** Goes one screen up in the current tab; false when there is nowhere to go. */
    fun handleBack(): Boolean

    /** Opens the table reservation screen. */
    fun openReservation()

    /** Leaves the guest session for the sign-in screen. */
    fun openEntryFragment()

    /** The intent of the payment-terminal choice, or null when there is none to open. */
    fun startTerminalChoiceActivity(): android.content.Intent?

    /** Opens the delivery address editor. */
    fun startAddressActivity()

    /** Opens the promo code entry. */
    fun startPromoCodeActivity()

    /** Opens the cart, telling it which screen ([bookmark]) opened it. */
    fun startCartActivityForResult(bookmark: String)
}
