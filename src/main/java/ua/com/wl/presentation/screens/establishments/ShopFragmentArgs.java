/*
 * Packs one shop id into navigation directions aimed at the R.id.shop destination. getArguments
 * puts the id in a Bundle under "shop_id", and equality and hashing depend on that id alone.
 */
package ua.com.wl.presentation.screens.establishments;

import android.os.Bundle;

import util.ArgsFormatter;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class ShopFragmentArgs implements NavDirections {
  public final int shopId;

  public ShopFragmentArgs(int shopId) {
    this.shopId = shopId;
  }

  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putInt("shop_id", this.shopId);
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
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
  public int hashCode() {
    // Returning the id itself keeps hashCode consistent with equals, which compares only shopId.
    return shopId;
  }

  @Override
  public String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("Shop(shopId="), shopId, ")");
  }

  @Override
  public int getActionId() {
    return R.id.shop;
  }

}
