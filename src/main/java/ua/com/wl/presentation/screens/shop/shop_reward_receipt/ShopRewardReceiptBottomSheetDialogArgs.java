/*
 * Turns a navigation Bundle into a typed shop id for the reward-receipt bottom sheet;
 * ToShopRewardReceiptDirections in this document writes the same shop_id key, and two instances
 * are equal exactly when their ids match.
 */
package ua.com.wl.presentation.screens.shop.shop_reward_receipt;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

import util.ArgsFormatter;

public final   class ShopRewardReceiptBottomSheetDialogArgs implements NavArgs {
  public final  int shopId;

  public ShopRewardReceiptBottomSheetDialogArgs( int shopId) {
    this.shopId = shopId;
  }

  public static  ShopRewardReceiptBottomSheetDialogArgs fromBundle( Bundle bundle) {
    int __shopId;
    // Required argument: if ArgsBundles.hasArgument reports shop_id absent, construction stops
    // with IllegalArgumentException and no instance is returned.
    if (ArgsBundles.hasArgument(bundle, ShopRewardReceiptBottomSheetDialogArgs.class, "shop_id")) {
      __shopId = bundle.getInt("shop_id");
    } else {
      throw new IllegalArgumentException("Required argument \"shop_id\" is missing and does not have an android:defaultValue");
    }
    return new ShopRewardReceiptBottomSheetDialogArgs(__shopId);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShopRewardReceiptBottomSheetDialogArgs that = (ShopRewardReceiptBottomSheetDialogArgs) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    // The hash is the id itself, so shop 12 hashes to 12, consistent with equals.
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ShopRewardReceiptBottomSheetDialogArgs(shopId="), shopId, ")");
  }
}
