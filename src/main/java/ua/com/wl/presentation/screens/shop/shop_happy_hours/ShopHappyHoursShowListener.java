package ua.com.wl.presentation.screens.shop.shop_happy_hours;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShopHappyHoursShowListener implements DialogInterface.OnShowListener {
  @Override
  public  void onShow( DialogInterface dialog) {
    // Only bottom-sheet dialogs are changed. Any other dialog passed here is shown untouched.
    if (dialog instanceof BottomSheetDialog) {
      var sheet = (BottomSheetDialog) dialog;
      var behaviour = sheet.getBehavior();
      behaviour.setState(3);
    }
  }
}
