/*
 * Builds the shop selector's toolbar search: it inflates the menu, restyles the search action
 * view, hands the menu item to the fragment, and forwards typed text to the fragment's view model
 * as searchQuery. SearchQueryListener, not this provider, decides when that query actually
 * changes.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import io.uployal.juicebar.R

class ShopSelectorMenuProvider(private val fragment: ShopSelectorFragment) : MenuProvider {

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		with(menu) {
			// Clearing first keeps a repeated onCreateMenu from adding a second copy of
			// menu_toolbar.
			clear()
			menuInflater.inflate(R.menu.menu_toolbar, menu)
			val item = findItem(R.id.action_search)
			val searchView = item?.actionView as SearchView
			searchView.apply {
				queryHint = fragment.getString(R.string.ESTABLISHMENTS_SEARCH_PLACEHOLDER)
				findViewById<AppCompatImageView>(R.id.search_close_btn)?.setImageResource(R.drawable.ic_nav_close)
				// query text
				findViewById<AutoCompleteTextView>(R.id.search_src_text)?.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP,
					18F
				)
				// remove search view underline
				findViewById<View>(R.id.search_plate)?.setBackgroundColor(
					ContextCompat.getColor(fragment.requireContext(), R.color.colorTransparent)
				)
			}

			fragment.searchMenuItem = item
			searchView.setOnQueryTextListener(SearchQueryListener(fragment))
		}
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		return true
	}

	override fun onPrepareMenu(menu: Menu) {}

	override fun onMenuClosed(menu: Menu) {}

	class SearchQueryListener(private val fragment: ShopSelectorFragment) : SearchView.OnQueryTextListener {
		/**
		 * Submitting is reported as handled, so SearchView skips its default submit action.
		 */
		override fun onQueryTextSubmit(query: String): Boolean = true
		override fun onQueryTextChange(newText: String): Boolean {
			// the query is only updated when it crosses or stays above the 3-character threshold
			when (val currQuery = fragment.viewModel?.searchQuery?.value) {
				null -> {
					if (newText.length >= 3) {
						fragment.viewModel?.searchQuery?.value = newText
					}
				}

				else -> {
					// Between two non-null values, a change is ignored only when both lengths stay
					// under 3. For example, "a" to "ab" keeps the old value, "ab" to "abc" sets
					// "abc", and "abc" to "ab" sets "ab", so shortening below the threshold still
					// updates the query.
					if (currQuery.length + 1 <= 3 && 3 <= newText.length) {
						fragment.viewModel?.searchQuery?.value = newText
					} else if ((newText.length + 1 <= 3 && 3 <= currQuery.length) || (currQuery.length >= 3 && newText.length >= 3)) {
						fragment.viewModel?.searchQuery?.value = newText
					}
				}
			}
			return true
		}
	}
}
