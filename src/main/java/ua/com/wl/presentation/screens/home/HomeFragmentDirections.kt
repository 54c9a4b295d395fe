package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.juicebar.R

/**
 * The private constructor means this class only groups direction types and is never instantiated.
 */
class HomeFragmentDirections private constructor() {
  public data class Article(
    public val newsItemId: Int,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.article

    /**
     * A new Bundle is built on every access, so changing a returned Bundle does not affect later
     * calls.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read this argument under the same "news_item_id" key.
        result.putInt("news_item_id", this.newsItemId)
        return result
      }
  }

  public data class Coupon(
    public val couponId: Int,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.coupon

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("coupon_id", this.couponId)
        return result
      }
  }

  /**
   * Without an explicit source, the feed is opened with "city".
   */
  public data class NewsFeed(
    public val source: String = "city",
  ) : NavDirections {
    public override val actionId: Int = R.id.newsFeed

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
      }
  }

  public data class OverallPromotions(
    public val promoOverallType: String,
  ) : NavDirections {
    /**
     * The action id is fixed when the object is created, while arguments are rebuilt on each read.
     */
    public override val actionId: Int = R.id.overallPromotions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("promo_overall_type", this.promoOverallType)
        return result
      }
  }

  public companion object
}
