/*
 * Reads and holds the required shop id for the happy-hours bottom sheet dialog; fromBundle is the
 * only path from a Bundle, and equals, hashCode and toString all derive from that single int.
 */
package ua.com.wl.presentation.screens.shop.shop_happy_hours;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

import util.ArgsFormatter;

public final   class ShopHappyHoursBottomSheetDialogArgs implements NavArgs {
  public final  int shopId;

  public ShopHappyHoursBottomSheetDialogArgs( int shopId) {
    this.shopId = shopId;
  }

  public static  ShopHappyHoursBottomSheetDialogArgs fromBundle( Bundle bundle) {
    int __shopId;
    // Checks presence through ArgsBundles.hasArgument before getInt, because getInt alone would
    // return 0 for a missing key and hide the error.
    if (ArgsBundles.hasArgument(bundle, ShopHappyHoursBottomSheetDialogArgs.class, "shop_id")) {
      __shopId = bundle.getInt("shop_id");
    } else {
      throw new IllegalArgumentException("Required argument \"shop_id\" is missing and does not have an android:defaultValue");
    }
    return new ShopHappyHoursBottomSheetDialogArgs(__shopId);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShopHappyHoursBottomSheetDialogArgs that = (ShopHappyHoursBottomSheetDialogArgs) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    // Hands the prefix, the id and a closing parenthesis to ArgsFormatter.appendIntAndSuffix and
    // returns its result.
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ShopHappyHoursBottomSheetDialogArgs(shopId="), shopId, ")");
  }
}
