/*
 * Rebuilds the filter screen's navigation arguments from a Bundle and requires a non-null "filter"
 * entry. Every failure throws an exception; there is no default to fall back on.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class PromotionsFilterFragmentArgs(
    val filter: PromotionsFilter
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionsFilterFragmentArgs {
            // The bundle's class loader is set before any read, so it can unparcel the app's
            // PromotionsFilter class.
            bundle.classLoader = PromotionsFilterFragmentArgs::class.java.classLoader
            val __filter : PromotionsFilter?
            if (bundle.containsKey("filter")) {
                // This type check runs at runtime, because the value is read through the untyped
                // get and then cast.
                if (Parcelable::class.java.isAssignableFrom(PromotionsFilter::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(PromotionsFilter::class.java)) {
                    __filter = bundle.get("filter") as PromotionsFilter?
                } else {
                    throw UnsupportedOperationException(PromotionsFilter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__filter == null) {
                    throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            return PromotionsFilterFragmentArgs(__filter)
        }
    }
}
