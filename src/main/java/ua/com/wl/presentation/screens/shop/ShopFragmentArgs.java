/*
 * Holds the required shop id argument of a navigation destination, read by fromBundle from the
 * shop_id key, the same key the shop Directions classes in this document write; equality and
 * hashing use only that int.
 */
package ua.com.wl.presentation.screens.shop;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;

public final   class ShopFragmentArgs implements androidx.navigation.NavArgs {
  public final  int shopId;

  public ShopFragmentArgs( int shopId) {
    this.shopId = shopId;
  }

  public static  ShopFragmentArgs fromBundle( Bundle bundle) {
    int __shopId;
    // No default exists, so a missing shop_id throws IllegalArgumentException rather than silently
    // reading 0 from getInt.
    if (ArgsBundles.hasArgument(bundle, ShopFragmentArgs.class, "shop_id")) {
      __shopId = bundle.getInt("shop_id");
    } else {
      throw new IllegalArgumentException("Required argument \"shop_id\" is missing and does not have an android:defaultValue");
    }
    return new ShopFragmentArgs(__shopId);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShopFragmentArgs that = (ShopFragmentArgs) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ShopFragmentArgs(shopId="), shopId, ")");
  }
}
