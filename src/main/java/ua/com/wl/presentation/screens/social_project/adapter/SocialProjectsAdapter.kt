/*
 * Lists social projects in a paged adapter: each row loads the project's image into a
 * center-cropped thumbnail with 28dp corners and forwards row clicks to the optional onItemClick
 * callback. Each holder keeps the image request it started so that the request can be cleared when
 * the holder is recycled.
 */
package ua.com.wl.presentation.screens.social_project.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import databinding.ItemSocialProjectBinding
import extensions.inflate
import io.uployal.juicebar.R
import social.SocialProject
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.adapters.PagingBindingAdapter
import ua.com.wl.utils.ImageLoader
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.SocialProjectDiffCallback
import holders.BaseViewHolder

class SocialProjectsAdapter :
	PagingBindingAdapter<SocialProject, SocialProjectsAdapter.SocialProjectItemViewHolder>(SocialProjectDiffCallback) {

	var onItemClick: ((SocialProject) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialProjectItemViewHolder =
		SocialProjectItemViewHolder(parent.inflate(R.layout.item_social_project))

	inner class SocialProjectItemViewHolder(view: View) : BaseViewHolder<ItemSocialProjectBinding, SocialProject>(view) {

		// Holds the latest thumbnail request from onSafeBind; it is null until the first bind.
		private var thumbRequest: Request? = null

		override fun onSafeBind(item: SocialProject) {
			val socialProject = item as SocialProject
			(binding as ItemSocialProjectBinding).apply {
				this@SocialProjectItemViewHolder.thumbRequest = ImageLoader.loadThumbnail(
					imageView = thumbImageView,
					imageUrl = socialProject.imageUrl,
					scaleType = ScaleType.CENTER_CROP,
					cornerRadiusDp = 28
				)
				this.root.clicks(lfOwnerScope = scope) {
					onItemClick?.invoke(socialProject)
				}
			}
		}

		override fun recycle() {
			// Clears the request before super.recycle so a pending load can't fill this ImageView
			// once the holder shows another project.
			thumbRequest?.clear()
			super.recycle()
		}
	}
}
