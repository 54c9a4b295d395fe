/*
 * Reads app settings from the bundled asset "configurations.properties", loaded once when the
 * object is built. Every getter reads the in-memory Properties and falls back to a default when a
 * key is missing or cannot be parsed. is12HourFormat instead reads the device's time-format
 * setting.
 */
package ua.com.wl.data.properties

import android.content.Context
import android.text.format.DateFormat

import java.util.Properties

import com.google.zxing.BarcodeFormat as ZxingBarcodeFormat

/**
 * If the asset is missing or unreadable, the properties stay empty and all getters return their
 * defaults.
 */
class Configurator(val context: Context) {

    /**
     * The app's barcode choices, each mapped to the ZXing format used to encode it.
     */
    enum class BarcodeFormat {
        QR, EAN_8, EAN_13, CODE_128;

        fun toZxingFormat(): ZxingBarcodeFormat =
            when (this) {
                BarcodeFormat.QR ->       ZxingBarcodeFormat.QR_CODE
                BarcodeFormat.EAN_8 ->    ZxingBarcodeFormat.EAN_8
                BarcodeFormat.EAN_13 ->   ZxingBarcodeFormat.EAN_13
                BarcodeFormat.CODE_128 -> ZxingBarcodeFormat.CODE_128
            }
    }

    private val properties = Properties()

    init {
        try {
            context.getAssets().open("configurations.properties").use { properties.load(it) }
        } catch (e: Exception) { /* IGNORE */ }
    }

    /**
     * The stored name is passed straight to Template.valueOf, so the default "UNKNOWN" is used
     * when the key is absent.
     */
    val template
        get(): Template {
            val templateName = getString("DLP_TEMPLATE", "UNKNOWN")
            return Template.valueOf(templateName)
        }

    val isUseRuLocale
        get(): Boolean {
            return getBoolean("DLP_USE_RU_LOCALE", false)
        }

    val is12HourFormat
        get(): Boolean {
            return !DateFormat.is24HourFormat(context)
        }

    val isPendingShopAllowed
        get(): Boolean {
            return getBoolean("DLP_IS_PENDING_SHOP_ALLOWED", false)
        }

    val isShopChainSupported
        get(): Boolean {
            return getBoolean("DLP_IS_SHOP_CHAIN_SUPPORTED", false)
        }

    /** Whether guests must sign in before opening promotions. */
    val isLoginRequired
        get(): Boolean {
            return getBoolean("DLP_IS_LOGIN_REQUIRED", false)
        }

    /**
     * valueOf throws IllegalArgumentException unless the value is exactly QR, EAN_8, EAN_13 or
     * CODE_128, matching case.
     */
    val barcodeFormat
        get(): BarcodeFormat {
            val barcodeFormatName = getString("DLP_BARCODE_FORMAT", "QR")
            return BarcodeFormat.valueOf(barcodeFormatName)
        }

    /**
     * "45" gives 45, while a missing key or "abc" throws inside the try and gives 60.
     */
    val preOrderTimeOffsetMin
        get(): Int {
            return try {
                Integer.parseInt(properties["DLP_PRE_ORDER_TIME_OFFSET_MIN"] as String)
            } catch (e: Exception) {
                60 // ORDER OFFSET FOR PRE-ORDERS DEFAULT VALUE IS 60 MIN
            }
        }

    fun getString(key: String, default: String): String {
        return properties.getProperty(key, default)
    }

    /**
     * A missing key yields null, the cast throws and the default is returned. A present value is
     * true only for "true" in any letter case, so "yes" gives false.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            (properties[key] as String).toBoolean()
        } catch (e: Exception) {
            defaultValue
        }
    }

}
