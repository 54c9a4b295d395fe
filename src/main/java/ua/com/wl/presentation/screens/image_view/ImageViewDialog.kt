/*
 * Runs a full-screen dialog that reads an image type, width and height ratios and a source string
 * from its arguments in onCreate. onViewCreated uses them: a URL type shows only a placeholder,
 * while a QR type renders the source as a QR bitmap sized as a fraction of the current window.
 * onStart stretches the dialog window to match the parent. The arguments bundle is required, so
 * requireArguments throws if the dialog is created without one.
 */
package ua.com.wl.presentation.screens.image_view

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import base.BaseDialogFragment
import io.uployal.juicebar.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.getBarcodeBitmap

class ImageViewDialog : BaseDialogFragment() {

    private lateinit var imageView: AppCompatImageView
    private var imageType: ImageType = ImageType.IMAGE_URL
    private var widthRatio = 0f
    private var heightRatio = 0f
    private var imageSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // A missing key falls back to IMAGE_URL, but a stored name that matches no constant
            // makes enumValueOf throw IllegalArgumentException.
            imageType = enumValueOf<ImageType>(
                getString(ARG_IMAGE_TYPE, ImageType.IMAGE_URL.name)
            )
            // Both ratios default to 0, so an absent ratio yields a bitmap dimension of 0 pixels.
            widthRatio = getFloat(ARG_IMAGE_WIDTH, widthRatio)
            heightRatio = getFloat(ARG_IMAGE_HEIGHT, heightRatio)
            imageSource = getString(ARG_IMAGE_SOURCE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imageView = view.findViewById(R.id.image_view)
        // With a null source nothing is set, leaving the layout's own image.
        imageSource?.let { source: String ->
            when (imageType) {
                // URL images are not loaded here; only the placeholder is shown
                ImageType.IMAGE_URL -> imageView.setImageResource(R.drawable.pic_no_image)
                ImageType.QR_CODE -> requireActivity().run {
                    // API 30 and above read the current window bounds; older versions fall back to
                    // the default display metrics.
                    val displaySize = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        windowManager.currentWindowMetrics.bounds.let {
                            Size(it.width(), it.height())
                        }
                    } else {
                        DisplayMetrics().apply {
                            windowManager.defaultDisplay.getMetrics(this)
                        }.let {
                            Size(it.widthPixels, it.heightPixels)
                        }
                    }
                    // Products are truncated by toInt; for a 1080 by 2340 window with ratios 0.8
                    // and 0.4, the bitmap is 864 by 936.
                    val width = (displaySize.width * widthRatio).toInt()
                    val height = (displaySize.height * heightRatio).toInt()
                    imageView.setImageBitmap(
                        getBarcodeBitmap(
                            width, height, Color.BLACK, Color.WHITE, Configurator.BarcodeFormat.QR, source
                        )
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_view_image, container)

    /**
     * Uses the semi-transparent theme; the dialog closes on back press or on a touch outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(
        requireContext(), R.style.Theme_Dialog_SemiTransparent
    ).apply {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    enum class ImageType {
        QR_CODE,
        IMAGE_URL,
    }

    /**
     * Private, so only this class reads these argument keys.
     */
    private companion object {
        const val ARG_IMAGE_TYPE = "image_type"
        const val ARG_IMAGE_WIDTH = "image_width"
        const val ARG_IMAGE_HEIGHT = "image_height"
        const val ARG_IMAGE_SOURCE = "image_source"
    }
}
