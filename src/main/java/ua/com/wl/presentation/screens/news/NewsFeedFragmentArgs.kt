/*
 * Holds the news feed's "source" navigation argument, which defaults to "city", and rebuilds it
 * from a Bundle, using the default when the key is absent.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsFeedFragmentArgs(
    val source: String = "city"
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFeedFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = NewsFeedFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                // A key that is present but holds null is rejected instead of replaced by the
                // default.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                __source = "city"
            }
            return NewsFeedFragmentArgs(__source)
        }
    }
}
