/*
 * Shows String items in pages, sizing each item's image view according to the wrapContent flag
 * given at construction. Tapping any item calls the shared onImageClick callback.
 */
package ua.com.wl.presentation.screens.image_view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import databinding.ItemImageBinding
import extensions.inflate
import io.uployal.juicebar.R
import ua.com.wl.presentation.views.adapters.BaseBindingAdapter
import holders.BaseViewHolder

class ImageSliderAdapter(private val wrapContent: Boolean) : BaseBindingAdapter<String, ImageSliderAdapter.ImageSliderViewHolder>() {

    var onImageClick: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageSliderViewHolder(parent.inflate(R.layout.item_image))

    inner class ImageSliderViewHolder(view: View) : BaseViewHolder<ItemImageBinding, String>(view) {
        override fun onSafeBind(item: String) {
            // Width always matches the parent. With wrapContent, height wraps and the image is
            // centered; without it, height matches the parent and the image is pinned to the top.
            binding.imageView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, if (wrapContent) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            ).apply {
                if (wrapContent) {
                    gravity = Gravity.CENTER
                } else {
                    gravity = Gravity.TOP
                }
            }
            // The listener is replaced on every bind and reads onImageClick when tapped, so later
            // changes to the callback take effect.
            itemView.setOnClickListener { onImageClick?.invoke() }
        }
    }
}
