/*
 * Swipe-to-refresh is enabled only while the app bar offset is exactly zero, meaning fully
 * expanded. If the fragment has no binding, the call does nothing.
 */
package ua.com.wl.presentation.screens.history.transactions

import com.google.android.material.appbar.AppBarLayout

class TransactionsHistoryOffsetListener(val fragment: TransactionsHistoryFragment) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        fragment.binding?.swipeRefresh?.isEnabled = verticalOffset == 0
    }
}
