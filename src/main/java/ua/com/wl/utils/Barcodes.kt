package ua.com.wl.utils

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import ua.com.wl.data.properties.Configurator

/**
 * [content] drawn as a [format] barcode of [width] x [height] pixels, [foreground] on
 * [background]; null when there is no content or it can't be encoded in that format.
 */
fun getBarcodeBitmap(
    width: Int,
    height: Int,
    @ColorInt foreground: Int,
    @ColorInt background: Int,
    format: Configurator.BarcodeFormat,
    content: String?,
): Bitmap? {
    if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
    val matrix = try {
        MultiFormatWriter().encode(
            content, format.toZxingFormat(), width, height, mapOf(EncodeHintType.MARGIN to 0)
        )
    } catch (e: WriterException) {
        return null
    } catch (e: IllegalArgumentException) {
        return null
    }
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) foreground else background
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

/**
 * A black-on-white [format] barcode of [content] filling [width] x [height] pixels, with white
 * margins of [marginHorizontal] and [marginVertical] pixels on each side.
 */
fun generateBarcode(
    width: Int,
    height: Int,
    marginHorizontal: Int,
    marginVertical: Int,
    format: Configurator.BarcodeFormat,
    content: String?,
): Bitmap? {
    val code = getBarcodeBitmap(
        width - 2 * marginHorizontal, height - 2 * marginVertical, Color.BLACK, Color.WHITE, format, content
    ) ?: return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    android.graphics.Canvas(bitmap).drawBitmap(code, marginHorizontal.toFloat(), marginVertical.toFloat(), null)
    return bitmap
}
