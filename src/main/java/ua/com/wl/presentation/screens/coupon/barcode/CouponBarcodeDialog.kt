/*
 * Shows a coupon code in a cancelable dialog. onCreate reads the code from the "barcode" argument,
 * and onViewCreated shows it both as an image through setBarcodeBitmap and as text. The injected
 * Configurator's barcodeFormat picks the title (QR versus every other format) and the image
 * format. Injection runs in onCreate, so configurator is set before onViewCreated reads it.
 */
package ua.com.wl.presentation.screens.coupon.barcode

import dagger.android.support.AndroidSupportInjection
import di.Injectable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import javax.inject.Inject
import base.BaseDialogFragment
import androidx.lifecycle.lifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.views.binding.setBarcodeBitmap

@Injectable
class CouponBarcodeDialog : BaseDialogFragment() {

    @Inject
    lateinit var configurator: Configurator

    private lateinit var titleTextView: MaterialTextView
    private lateinit var barcodeImgView: AppCompatImageView
    private lateinit var barcodeTextView: MaterialTextView

    private var barcode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when there are no arguments or no such key. Null is passed on unchanged to
        // setBarcodeBitmap and to the text view.
        barcode = arguments?.getString("barcode")
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleTextView = view.findViewById(R.id.title_text_view)
        barcodeImgView = view.findViewById(R.id.barcode_image_view)
        barcodeTextView = view.findViewById(R.id.barcode_text_view)

        view.findViewById<MaterialButton>(R.id.dismiss_button)
                .clicks(lfOwnerScope = lifecycleScope) {
                    // dismiss() throws if the fragment state is already saved. Falling back to
                    // dismissAllowingStateLoss still closes the dialog in that case.
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        dismissAllowingStateLoss()
                    }
                }

        // If the fragment has no context, this is skipped, and the title, image and code text stay
        // as inflated.
        context?.let { context ->
            titleTextView.text = getString(when (configurator.barcodeFormat) {
                Configurator.BarcodeFormat.QR -> R.string.COUPON_QR_TITLE
                else -> R.string.COUPON_BARCODE_TITLE
            })
            setBarcodeBitmap(
                    view = barcodeImgView,
                    marginHorizontal = 0,
                    marginVertical = 0,
                    barcodeFormat = configurator.barcodeFormat,
                    content = barcode
            )
            barcodeTextView.text = barcode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_view_coupon_barcode, container)

    /**
     * Back press and a touch outside both close the dialog, in addition to the dismiss button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_Dialog).apply {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
