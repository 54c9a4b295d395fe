/*
 * Holds the navigation arguments for the image slider: a start position and the image URLs.
 * fromBundle rebuilds them from a Bundle, throwing IllegalArgumentException when either key is
 * missing or image_urls is null.
 */
package ua.com.wl.presentation.screens.image_view

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As a data class holding an Array, equals and hashCode compare imageUrls by reference, not by
 * contents.
 */
data class ImagesSliderDialogArgs(
    val position: Int,
    val imageUrls: Array<String>,
) : NavArgs {

    companion object {

        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): ImagesSliderDialogArgs {
            // Sets the class loader on the bundle before any values are read from it.
            bundle.setClassLoader(ImagesSliderDialogArgs::class.java.classLoader)
            return ImagesSliderDialogArgs(
                position = if (bundle.containsKey("position")) {
                    bundle.getInt("position")
                } else {
                    throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
                },
                imageUrls = if (bundle.containsKey("image_urls")) {
                    bundle.getStringArray("image_urls") ?: throw IllegalArgumentException(
                        "Argument \"image_urls\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw IllegalArgumentException("Required argument \"image_urls\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
