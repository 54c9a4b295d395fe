package ua.com.wl.presentation.screens.shop.shop_reward_receipt

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the reward sheet fully expanded once it shows; other dialogs are left as they are. */
class ShopRewardReceiptInjectable : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
