/*
 * Navigation step along the toShopRewardReceipt action that carries a shop id; equals and hashCode
 * compare only that id, so two instances for the same shop are interchangeable.
 */
package ua.com.wl.presentation.screens.shop;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final   class ToShopRewardReceiptDirections implements NavDirections {
  public final  int shopId;

  public ToShopRewardReceiptDirections( int shopId) {
    this.shopId = shopId;
  }

  @Override
  public  Bundle getArguments() {
    var __result = new Bundle();
    // shop_id matches the key ShopRewardReceiptBottomSheetDialogArgs.fromBundle requires; if the
    // key were absent there, that read would throw IllegalArgumentException.
    __result.putInt("shop_id", this.shopId);
    return __result;
  }

  @Override
  public  int getActionId() {
    return R.id.toShopRewardReceipt;
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToShopRewardReceiptDirections that = (ToShopRewardReceiptDirections) object;
    return shopId == that.shopId;
  }

  @Override
   public  int hashCode() {
    // Returns the id itself, so shop 7 hashes to 7.
    return shopId;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("ToShopRewardReceipt(shopId="), shopId, ")");
  }
}
