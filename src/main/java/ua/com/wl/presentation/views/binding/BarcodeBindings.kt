/*
 * Binding adapters that put barcodes into image views. setBarcodeBitmap waits until the view has
 * been laid out, because generateBarcode needs the real width and height. It then copies the
 * generated bitmap into a new one with rounded corners and sets that as the image. setBarcodeText
 * passes the text straight to load.
 */
package ua.com.wl.presentation.views.binding

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.generateBarcode
import ua.com.wl.utils.load

@BindingAdapter("barcodeText")
fun setBarcodeText(view: AppCompatImageView, text: String?) {
    view.load(text, null, 60)
}

/**
 * Биндинг для установки штрихкода. Штрихкод строится после разметки,
 * когда известны размеры view.
 */
@BindingAdapter(
    value = [
        "leftMargin",
        "topMargin",
        "barcodeFormat",
        "content",
    ],
    requireAll = false,
)
fun setBarcodeBitmap(
    view: AppCompatImageView,
    marginHorizontal: Int,
    marginVertical: Int,
    barcodeFormat: Configurator.BarcodeFormat,
    content: String?,
) {
    // Local helper, so the layout callback only has to pass the measured size; the margins, format
    // and content come from the adapter arguments.
    fun createBarcodeBitmap(width: Int, height: Int) =
        generateBarcode(
            width = width,
            height = height,
            marginHorizontal = marginHorizontal,
            marginVertical = marginVertical,
            format = barcodeFormat,
            content = content,
        )

    with(view) {
        // If the observer is no longer alive, no listener is added and the image stays unchanged.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the barcode is built once, on the
                        // first layout pass, and not again on later ones.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val rootWidth = width
                        val rootHeight = height
                        // A zero width or height skips generation, and a null result from
                        // generateBarcode also leaves the image untouched.
                        if (rootWidth > 0 && rootHeight > 0) {
                            createBarcodeBitmap(
                                width = rootWidth,
                                height = rootHeight,
                            )?.let { sourceBitmap ->
                                val barcodeBitmap =
                                    Bitmap.createBitmap(
                                        sourceBitmap.width,
                                        sourceBitmap.height,
                                        sourceBitmap.config,
                                    )
                                // The source is drawn as a shader-filled rounded rectangle with
                                // corner radius 10 into a new bitmap of the same size and config,
                                // so the pixels outside the corners stay blank.
                                with(Canvas(barcodeBitmap)) {
                                    drawRoundRect(
                                        RectF(
                                            0.0f,
                                            0.0f,
                                            sourceBitmap.width.toFloat(),
                                            sourceBitmap.height.toFloat(),
                                        ),
                                        10f,
                                        10f,
                                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                            shader =
                                                BitmapShader(
                                                    sourceBitmap,
                                                    Shader.TileMode.CLAMP,
                                                    Shader.TileMode.CLAMP,
                                                )
                                        },
                                    )
                                }
                                setImageBitmap(barcodeBitmap)
                            }
                        }
                    }
                },
            )
        }
    }
}
