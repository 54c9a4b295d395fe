package ua.com.wl.presentation.screens.shop.shop_happy_hours;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.h_2;

public final class ShopHappyHoursShowListener implements DialogInterface.OnShowListener {
  @Override
  public  void onShow( DialogInterface dialog) {
    // Only h_2 dialogs are changed. Any other dialog passed here is shown untouched.
    if (dialog instanceof h_2) {
      var sheet = (h_2) dialog;
      var behaviour = sheet.h();
      behaviour.E(3);
    }
  }
}
