/*
 * Typed holder for the required shop id handed to the regular-reward bottom sheet; fromBundle
 * validates and reads it, while equals, hashCode and toString treat that int as the object's whole
 * identity.
 */
package ua.com.wl.presentation.screens.shop.shop_reward_regular;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

import util.ArgsFormatter;

public final   class ShopRewardRegularBottomSheetDialogArgs implements NavArgs {
  public final  int shopId;

  public ShopRewardRegularBottomSheetDialogArgs( int shopId) {
    this.shopId = shopId;
  }

  public static  ShopRewardRegularBottomSheetDialogArgs fromBundle( Bundle bundle) {
    int __shopId;
    if (ArgsBundles.hasArgument(bundle, ShopRewardRegularBottomSheetDialogArgs.class, "shop_id")) {
      // getInt runs only after the presence check, so a stored 0 is accepted as a real id while an
      // absent key throws below.
      __shopId = bundle.getInt("shop_id");
    } else {
      throw new IllegalArgumentException("Required argument \"shop_id\" is missing and does not have an android:defaultValue");
    }
    return new ShopRewardRegularBottomSheetDialogArgs(__shopId);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        // Exact class comparison, so no other Args type holding the same id compares equal.
        return false;
    }
    ShopRewardRegularBottomSheetDialogArgs that = (ShopRewardRegularBottomSheetDialogArgs) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ShopRewardRegularBottomSheetDialogArgs(shopId="), shopId, ")");
  }
}
