/*
 * Navigation directions to the news feed destination, carrying one source string (default "city")
 * as a Bundle argument.
 */
package ua.com.wl.presentation.screens.other

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.juicebar.R

data class NewsFeedArgs(val source: String = "city") : NavDirections {
    override val actionId: Int
        get() = R.id.newsFeed
    /**
     * Builds a fresh Bundle on every read, so editing one returned Bundle never changes later
     * ones.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("source", source)
        }

    override fun toString(): String = "NewsFeed(source=$source)"
}
