/*
 * Builds the navigation targets reachable from the home screen, each pairing a destination id with
 * an argument Bundle. Data classes carry typed arguments. Anonymous NavDirections objects handle
 * promotions and offers. ActionOnlyNavDirections cover targets with no arguments. The companion's
 * factories return all of them, because the outer class has a private constructor and cannot be
 * created.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.uployal.juicebar.R
import offers.OfferItem
import promotion.Promotion

class HomeFragmentDirections private constructor() {
  public data class Article(
    public val newsItemId: Int,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.article

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, and the article screen gets the id under this
        // key.
        val result = Bundle()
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
    public override val actionId: Int = R.id.overallPromotions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("promo_overall_type", this.promoOverallType)
        return result
      }
  }

  public companion object {
    /**
     * Factories return the NavDirections interface, hiding which class carries the arguments.
     */
    public fun ToArticle(newsItemId: Int): NavDirections = Article(newsItemId)

    public fun ToCoupon(couponId: Int): NavDirections = Coupon(couponId)

    /**
     * The feedType argument becomes the "source" argument of NewsFeed.
     */
    public fun ToNewsFeed(feedType: String = "city"): NavDirections = NewsFeed(feedType)

    public fun ToOverallPromotions(promoOverallType: String): NavDirections =
      OverallPromotions(promoOverallType)

    /** The sign-in screen, for guests. */
    public fun toWelcome(): NavDirections = ActionOnlyNavDirections(R.id.welcome)

    public fun toPromotion(promotion: Promotion, shopId: Int): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.promotion

      override val arguments: Bundle
        get() = Bundle().apply { putInt("promotion_id", promotion.id ?: 0); putInt("shop_id", shopId) }
    }

    /** The loyalty card with its code to scan. */
    public fun toScanCode(): NavDirections = ActionOnlyNavDirections(R.id.scanCode)

    /** The shop's menu by rubrics. */
    public fun toMenu(): NavDirections = ActionOnlyNavDirections(R.id.menu)

    public fun toCart(): NavDirections = ActionOnlyNavDirections(R.id.action_global_cart)

    public fun toMyOrders(): NavDirections = ActionOnlyNavDirections(R.id.myOrders)

    public fun toNewsFeedFragment(): NavDirections = NewsFeed()

    public fun toCouponsFragment(): NavDirections = ActionOnlyNavDirections(R.id.coupons)

    public fun toPromotionsFragment(): NavDirections = ActionOnlyNavDirections(R.id.promotions)

    public fun toShopsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_establishments)

    /**
     * Opens OverallPromotions with the type string "DISCOUNT", the only type fixed in this class.
     */
    public fun toDiscountsFragment(): NavDirections = OverallPromotions("DISCOUNT")

    /** The offer's details. */
    public fun toFoodDetails(offer: OfferItem): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.offer

      override val arguments: Bundle
        get() = Bundle().apply { putInt("offer_id", offer.id) }
    }
  }
}
