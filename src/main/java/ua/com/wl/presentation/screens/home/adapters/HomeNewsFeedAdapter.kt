/*
 * Displays paged Article rows, each loading the article's image into a center-cropped thumbnail
 * and reporting taps through onItemClick. The adapter inflates item_news_feed_home for every
 * holder and diffs items with ArticleDiffCallback. Each holder remembers the image request from
 * its latest bind so that unbinding can clear it.
 */
package ua.com.wl.presentation.screens.home.adapters

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.Request
import databinding.ItemNewsFeedHomeBinding
import extensions.inflate
import io.uployal.juicebar.R
import articles.Article
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ArticleDiffCallback
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.ImageLoader
import holders.BaseViewHolder

class HomeNewsFeedAdapter : PagingBindingAdapter<Article, HomeNewsFeedAdapter.NewsItemViewHolder>(
    ArticleDiffCallback,
) {

    /**
     * Read when the tap happens, not at bind time, so a handler set after rows are bound still
     * applies; while null, taps do nothing.
     */
    var onItemClick: ((Article) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsItemViewHolder(parent.inflate(R.layout.item_news_feed_home))

    inner class NewsItemViewHolder(view: View) : BaseViewHolder<ItemNewsFeedHomeBinding, Article>(view) {

        // Holds only the most recent request, since every bind overwrites it.
        private var imageRequest: Request? = null

        override fun onSafeBind(item: Article) {
            binding.thumbImageView.apply {
                imageRequest = ImageLoader.load(this, item.imageUrl, ScaleType.CENTER_CROP)
            }
            // The click handler is registered against the holder's scope and captures the item
            // bound at this moment.
            itemView.clicks(lfOwnerScope = scope) {
                onItemClick?.invoke(item)
            }
        }

        override fun onSafeUnbind() {
            // Clears what the last ImageLoader.load call returned for this holder, before the base unbind
            // runs.
            imageRequest?.clear()
            super.onSafeUnbind()
        }
    }
}
