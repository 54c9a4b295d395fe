/*
 * A click listener whose kind selects the action; its two untyped arguments change meaning with
 * the kind. Kind 0 expects an image view and a CardFragmentVM, and shows a barcode dialog bound to
 * that view model. Any other kind expects a nullable ShopLocation and a view, and starts
 * navigation to that location.
 */
package ua.com.wl.presentation.views.binding

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import databinding.DialogBarcodeBinding
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation
import ua.com.wl.presentation.screens.card.CardFragmentVM

class ClickActionListener(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if first and second do not match the kind.
                val clickView = first as AppCompatImageView

                val viewModel = second as CardFragmentVM

                val context = clickView.context
                val dialog = Dialog(context, R.style.Theme_dialog_TransparentBackground)
                DialogBarcodeBinding.inflate(LayoutInflater.from(context)).apply {
                    vm = viewModel
                }.apply {
                    dialog.setContentView(root)
                    dialog.show()
                }
            }
            else -> {
                val location = first as ShopLocation?
                val clickView = second as View

                val latitude = location?.latitude
                val longitude = location?.longitude

                // Navigation starts only when both coordinates are non-empty; otherwise the click
                // does nothing.
                if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                    val gmmIntentUri = "google.navigation:q=$latitude,$longitude".toUri()
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // The package is set so the intent goes only to that maps app, rather than to
                    // any app that handles the URI.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    ContextCompat.startActivity(clickView.context, mapIntent, null)
                }
            }
        }
    }
}
