/*
 * Describes one navigation step along the toShopHappyHours action: getActionId names the action
 * and getArguments packs the shop id, both read by the Navigation library when this object is
 * passed to navigate.
 */
package ua.com.wl.presentation.screens.shop;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final   class ToShopHappyHoursDirections implements NavDirections {
  public final  int shopId;

  public ToShopHappyHoursDirections( int shopId) {
    this.shopId = shopId;
  }

  @Override
  public  Bundle getArguments() {
    var __result = new Bundle();
    // Written under shop_id, the key ShopHappyHoursBottomSheetDialogArgs.fromBundle requires;
    // renaming it on only one side makes that read throw.
    __result.putInt("shop_id", this.shopId);
    return __result;
  }

  @Override
  public  int getActionId() {
    return R.id.toShopHappyHours;
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToShopHappyHoursDirections that = (ToShopHappyHoursDirections) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ToShopHappyHours(shopId="), shopId, ")");
  }
}
