/*
 * Holds one optional flag, navBackSupported, for a navigation destination; when the Bundle lacks
 * it or the no-argument constructor is used, it defaults to true.
 */
package ua.com.wl.presentation.screens.shop_selector;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final   class ShopSelectorFragmentArgs implements NavArgs {
  public final  boolean navBackSupported;

  public ShopSelectorFragmentArgs() {
    this(true);
  }

  public ShopSelectorFragmentArgs(boolean navBackSupported) {
    this.navBackSupported = navBackSupported;
  }

  public static  ShopSelectorFragmentArgs fromBundle( Bundle bundle) {
    boolean __navBackSupported;
    if (ArgsBundles.hasArgument(bundle, ShopSelectorFragmentArgs.class, "nav_back_supported")) {
      __navBackSupported = bundle.getBoolean("nav_back_supported");
    } else {
      // Unlike the shop id arguments, this one has a default, so a missing key yields true rather
      // than an exception.
      __navBackSupported = true;
    }
    return new ShopSelectorFragmentArgs(__navBackSupported);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShopSelectorFragmentArgs that = (ShopSelectorFragmentArgs) object;
    return navBackSupported == that.navBackSupported;
  }

  @Override
   public  int hashCode() {
    // Maps true to 1 and false to 0, so the two possible values give the two possible hashes.
    var result = (navBackSupported ? 1 : 0);
    return result;
  }

  @Override
   public  String toString() {
    return "ShopSelectorFragmentArgs(navBackSupported=" + navBackSupported + ")";
  }
}
