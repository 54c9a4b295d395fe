/*
 * Rebuilds the navigation argument holder from a Bundle, which must hold a non-null string under
 * the key "promo_overall_type"; anything else fails at once.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The navigation safe args that are used to retrieve promotion overall type.
 */
data class OverallPromotionsFragmentArgs(
    val promoOverallType: String,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): OverallPromotionsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(OverallPromotionsFragmentArgs::class.java.classLoader)
            val promoOverallType: String?
            if (bundle.containsKey("promo_overall_type")) {
                promoOverallType = bundle.getString("promo_overall_type")
                if (promoOverallType == null) {
                    throw IllegalArgumentException("Argument \"promo_overall_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promo_overall_type\" is missing and does not have an android:defaultValue")
            }
            return OverallPromotionsFragmentArgs(promoOverallType)
        }
    }
}
