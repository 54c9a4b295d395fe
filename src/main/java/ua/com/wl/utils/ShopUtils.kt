package ua.com.wl.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import shops.Shop
import ua.com.wl.data.properties.Configurator

/** Opens a shop's phone number or route in the apps that handle them. */
object ShopUtils {

    /**
     * With [isPhone], dials the shop's phone; otherwise opens a route to its location (in a maps
     * app that navigates, else any app that shows a place). Nothing opens when the shop lacks the
     * phone or the coordinates. [done] is set back to true once the request is handed on.
     */
    fun openShop(
        activity: Activity,
        configurator: Configurator,
        shop: Shop,
        isPhone: Boolean,
        done: MutableLiveData<Boolean>?
    ) {
        if (isPhone) {
            val phone = shop.contacts?.phone
            if (!phone.isNullOrBlank()) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, "tel:$phone".toUri()))
                } catch (e: ActivityNotFoundException) {
                    // No app on this device can dial.
                }
            }
        } else {
            val latitude = shop.location?.latitude
            val longitude = shop.location?.longitude
            if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, "google.navigation:q=$latitude,$longitude".toUri()))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, "geo:$latitude,$longitude".toUri()))
                }
            }
        }
        done?.value = true
    }
}
