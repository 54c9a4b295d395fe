package ua.com.wl.presentation.screens.social_project.bottom_sheet;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.h_2;

/**
 * Apply this to a dialog as its show listener so the sheet is adjusted each time it appears.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        // Only an h_2 dialog is changed. Any other dialog passed here is left as it is.
        if (dialog instanceof h_2) {
            h_2 sheetDialog = (h_2) dialog;
            // Expand the bottom sheet once the dialog is shown
            sheetDialog.h().H = true;
            sheetDialog.h().E(3);
        }
    }
}
