package ui

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import io.uployal.juicebar.R

/**
 * Makes [toolbar] the activity's action bar with [title]; [navIconRes] shows as the back button
 * (going back as the system back does) when [showBackButton], and [menuIconRes] as a delete item
 * calling [onDelete] when [showDeleteMenu] and [showElements].
 */
fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    showBackButton: Boolean,
    showDeleteMenu: Boolean,
    showElements: Boolean,
    navIconRes: Drawable?,
    menuIconRes: Drawable?,
    onDelete: (() -> Unit)?,
    title: String?
) {
    setSupportActionBar(toolbar)
    toolbar.title = title.orEmpty()
    toolbar.navigationIcon = if (showBackButton) navIconRes else null
    toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    (toolbar.getTag(R.id.menu_item_delete) as? MenuProvider)?.let { removeMenuProvider(it) }
    toolbar.setTag(R.id.menu_item_delete, null)
    if (showDeleteMenu && showElements) {
        val provider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.menu_item_delete, Menu.NONE, R.string.DELETE)
                    .setIcon(menuIconRes)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.menu_item_delete) return false
                onDelete?.invoke()
                return true
            }
        }
        toolbar.setTag(R.id.menu_item_delete, provider)
        addMenuProvider(provider)
    }
    invalidateOptionsMenu()
}
