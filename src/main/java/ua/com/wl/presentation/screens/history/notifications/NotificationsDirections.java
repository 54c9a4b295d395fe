/*
 * Gathers the navigation directions that lead away from the notifications history screen. Each
 * nested class holds its arguments in final fields. getArguments writes them into a new Bundle
 * under snake_case keys, and getActionId names the R.id destination. Equality and hashCode are
 * value based, so two directions with equal arguments compare equal. actionInvite and
 * actionTransactionsHistory return argument-less directions.
 */
package ua.com.wl.presentation.screens.history.notifications;

import android.os.Bundle;

import util.ArgsFormatter;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class NotificationsDirections {
  /**
   * A single shared instance of the empty NoArgs class, which has no members.
   */
  public static final NoArgs NO_ARGS = new NoArgs();

  /**
   * Leads to R.id.ranks and carries the rank under "current_rank".
   */
  public static final class RanksArgs implements NavDirections {
    public final int currentRank;

    public RanksArgs(int currentRank) {
      this.currentRank = currentRank;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not affect this
      // object or later calls.
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("current_rank", this.currentRank);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.ranks;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RanksArgs that = (RanksArgs) object;
      return currentRank == that.currentRank;
    }

    @Override
    public int hashCode() {
      return currentRank;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Ranks(currentRank="), currentRank, ")");
    }
  }

  /**
   * Leads to R.id.shop with "shop_id", like ShopFragmentArgs. Because equals compares getClass, a
   * ShopArgs never equals a ShopFragmentArgs that holds the same id.
   */
  public static final class ShopArgs implements NavDirections {
    public final int shopId;

    public ShopArgs(int shopId) {
      this.shopId = shopId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("shop_id", this.shopId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.shop;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShopArgs that = (ShopArgs) object;
      return shopId == that.shopId;
    }

    @Override
    public int hashCode() {
      return shopId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Shop(shopId="), shopId, ")");
    }
  }

  /**
   * Leads to R.id.coupon and carries the coupon id under "coupon_id".
   */
  public static final class CouponArgs implements NavDirections {
    public final int couponId;

    public CouponArgs(int couponId) {
      this.couponId = couponId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("coupon_id", this.couponId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.coupon;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CouponArgs that = (CouponArgs) object;
      return couponId == that.couponId;
    }

    @Override
    public int hashCode() {
      return couponId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Coupon(couponId="), couponId, ")");
    }
  }

  /**
   * The charityId field is written under "charity_id" for the R.id.socialProjectDetail
   * destination.
   */
  public static final class SocialProjectDetailArgs implements NavDirections {
    public final int charityId;

    public SocialProjectDetailArgs(int charityId) {
      this.charityId = charityId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("charity_id", this.charityId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.socialProjectDetail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SocialProjectDetailArgs that = (SocialProjectDetailArgs) object;
      return charityId == that.charityId;
    }

    @Override
    public int hashCode() {
      return charityId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("SocialProjectDetail(charityId="), charityId, ")");
    }
  }

  /**
   * Carries a table reservation id and a toHome flag. Both are written to the Bundle and both must
   * match for equals.
   */
  public static final class BookingArgs implements NavDirections {
    public final int tableReservationId;

    public final boolean toHome;

    public BookingArgs(int tableReservationId, boolean toHome) {
      this.tableReservationId = tableReservationId;
      this.toHome = toHome;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("table_reservation_id", this.tableReservationId);
      __outBundle.putBoolean("to_home", this.toHome);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.booking;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BookingArgs that = (BookingArgs) object;
      if (tableReservationId != that.tableReservationId) {
          return false;
      }
      if (toHome != that.toHome) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The id is mixed with the flag by multiplying by 31. For example, id 7 with toHome true
      // gives 7*31+1 = 218, and with toHome false gives 217. Large ids wrap around in int, which
      // is harmless for hashing.
      return tableReservationId * 31 + (toHome ? 1 : 0);
    }

    @Override
    public String toString() {
      // Uses plain string concatenation, unlike the single-int classes that go through
      // ArgsFormatter.
      return "Booking(tableReservationId="+tableReservationId+", toHome="+toHome+")"; 
    }
  }

  /**
   * Leads to R.id.promo with a promotion id and a shop id. The two flags are fixed at true by
   * their initializers, and no constructor can change them.
   */
  public static final class PromoArgs implements NavDirections {
    public final int promotionId;

    public final int shopId;

    public final boolean isCartEnabled = true;

    public final boolean isPreOrderAllowed = true;

    public PromoArgs(int promotionId, int shopId) {
      this.promotionId = promotionId;
      this.shopId = shopId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("promotion_id", this.promotionId);
      __outBundle.putInt("shop_id", this.shopId);
      // Both flags are always written as true, so the receiving screen always sees cart and
      // pre-order as allowed.
      __outBundle.putBoolean("is_cart_enabled", this.isCartEnabled);
      __outBundle.putBoolean("is_pre_order_allowed", this.isPreOrderAllowed);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.promo;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      PromoArgs that = (PromoArgs) object;
      if (promotionId != that.promotionId) {
          return false;
      }
      if (shopId != that.shopId) {
          return false;
      }
      // The flags are true on every instance, so in practice only promotionId and shopId can make
      // two PromoArgs differ.
      if (isCartEnabled != that.isCartEnabled) {
          return false;
      }
      return isPreOrderAllowed == that.isPreOrderAllowed;
    }

    @Override
    public int hashCode() {
      // Folds the four fields with factor 31. For promotionId 2 and shopId 5: 2*31+5 = 67, then
      // 67*31+1 = 2078, then 2078*31+1 = 64419.
      int result = promotionId * 31 + shopId;
      result = result * 31 + (isCartEnabled ? 1 : 0);
      result = result * 31 + (isPreOrderAllowed ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Promo(promotionId="+promotionId+", shopId="+shopId+", isCartEnabled="+isCartEnabled+", isPreOrderAllowed="+isPreOrderAllowed+")"; 
    }
  }

  /**
   * Leads to R.id.rateOrder and carries the rating id under "rate_id".
   */
  public static final class RateOrderArgs implements NavDirections {
    public final int rateId;

    public RateOrderArgs(int rateId) {
      this.rateId = rateId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("rate_id", this.rateId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.rateOrder;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RateOrderArgs that = (RateOrderArgs) object;
      return rateId == that.rateId;
    }

    @Override
    public int hashCode() {
      return rateId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("RateOrder(rateId="), rateId, ")");
    }
  }

  /**
   * Leads to R.id.article and carries the news item id under "news_item_id".
   */
  public static final class ArticleArgs implements NavDirections {
    public final int newsItemId;

    public ArticleArgs(int newsItemId) {
      this.newsItemId = newsItemId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("news_item_id", this.newsItemId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.article;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ArticleArgs that = (ArticleArgs) object;
      return newsItemId == that.newsItemId;
    }

    @Override
    public int hashCode() {
      return newsItemId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Article(newsItemId="), newsItemId, ")");
    }
  }

  /**
   * Mirrors PromoArgs with "offer_id" in place of "promotion_id". The same two flags are fixed at
   * true, and the hash is built the same way.
   */
  public static final class OfferArgs implements NavDirections {
    public final int offerId;

    public final int shopId;

    public final boolean isCartEnabled = true;

    public final boolean isPreOrderAllowed = true;

    public OfferArgs(int offerId, int shopId) {
      this.offerId = offerId;
      this.shopId = shopId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("offer_id", this.offerId);
      __outBundle.putInt("shop_id", this.shopId);
      __outBundle.putBoolean("is_cart_enabled", this.isCartEnabled);
      __outBundle.putBoolean("is_pre_order_allowed", this.isPreOrderAllowed);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.offer;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OfferArgs that = (OfferArgs) object;
      if (offerId != that.offerId) {
          return false;
      }
      if (shopId != that.shopId) {
          return false;
      }
      if (isCartEnabled != that.isCartEnabled) {
          return false;
      }
      return isPreOrderAllowed == that.isPreOrderAllowed;
    }

    @Override
    public int hashCode() {
      // Same fold as PromoArgs. For offerId 2 and shopId 5 it gives 64419, so a PromoArgs and an
      // OfferArgs can share a hash, but equals still tells them apart through getClass.
      int result = offerId * 31 + shopId;
      result = result * 31 + (isCartEnabled ? 1 : 0);
      result = result * 31 + (isPreOrderAllowed ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Offer(offerId="+offerId+", shopId="+shopId+", isCartEnabled="+isCartEnabled+", isPreOrderAllowed="+isPreOrderAllowed+")"; 
    }
  }

  /**
   * Leads to R.id.preOrder and carries the pre-order id under "pre_order_id".
   */
  public static final class PreOrderArgs implements NavDirections {
    public final int preOrderId;

    public PreOrderArgs(int preOrderId) {
      this.preOrderId = preOrderId;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("pre_order_id", this.preOrderId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.preOrder;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      PreOrderArgs that = (PreOrderArgs) object;
      return preOrderId == that.preOrderId;
    }

    @Override
    public int hashCode() {
      return preOrderId;
    }

    @Override
    public String toString() {
      return ArgsFormatter.appendIntAndSuffix(new StringBuilder("PreOrder(preOrderId="), preOrderId, ")");
    }
  }

  /**
   * The only class here that keeps its action id in a field. Its one argument, navBackSupported,
   * is false when the no-argument constructor is used.
   */
  public static final class CardArgs implements NavDirections {
    public final int actionId = R.id.card;

    public final boolean navBackSupported;

    public CardArgs() {
      this.navBackSupported = false;
    }

    public CardArgs(boolean navBackSupported) {
      this.navBackSupported = navBackSupported;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putBoolean("nav_back_supported", this.navBackSupported);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CardArgs that = (CardArgs) object;
      return navBackSupported == that.navBackSupported;
    }

    @Override
    public int hashCode() {
      // Two possible hash values, 1 for true and 0 for false, which match the two equality
      // classes.
      return navBackSupported ? 1 : 0;
    }

    @Override
    public String toString() {
      return "Card(navBackSupported="+navBackSupported+")"; 
    }
  }

  /** Opens the invite-a-friend screen. */
  public static NavDirections actionInvite() {
    // ActionOnlyNavDirections carries just the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.invite);
  }

  /** Opens the bonus history. */
  public static NavDirections actionTransactionsHistory() {
    // Same shape as actionInvite, but it targets R.id.action_transactions_history.
    return new ActionOnlyNavDirections(R.id.action_transactions_history);
  }

  public static final class NoArgs {
  }
}
