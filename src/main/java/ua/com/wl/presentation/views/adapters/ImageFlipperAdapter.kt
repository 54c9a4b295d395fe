/*
 * Supplies flipper pages from a list of image URLs. Each page inflates a fresh binding, so
 * convertView is never reused, and loads its image through ImageLoader at height 60.
 */
package ua.com.wl.presentation.views.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import databinding.ItemFlipperBinding
import ua.com.wl.utils.ImageLoader

class ImageFlipperAdapter(
    private val context: Context,
    private val images: List<String>
) : BaseAdapter() {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // getOrNull hands a null image to the loader for an out-of-range position, whereas getItem
        // would throw.
        val image = images.getOrNull(position)

        val binding = ItemFlipperBinding.inflate(LayoutInflater.from(context))
        ImageLoader.load(binding.image, image, height = 60)
        return binding.root
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): String {
        return images[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
