/*
 * When the dialog appears, a BottomSheetDialog is switched straight to its expanded state; any
 * other dialog type passed in is ignored.
 */
package ua.com.wl.presentation.screens.order.rate;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderRateShowListener implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialog) {
        if (dialog instanceof BottomSheetDialog) {
            // 3 is the expanded sheet state
            ((BottomSheetDialog) dialog).getBehavior().setState(3);
        }
    }
}
