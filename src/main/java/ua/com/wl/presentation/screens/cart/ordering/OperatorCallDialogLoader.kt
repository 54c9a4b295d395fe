/*
 * Fetches the shop through the view model and shows a single-choice dialog with two
 * operator-callback options, the shop's current pre-order callback pre-checked. A chosen item goes
 * to OperatorSelectedCallback, which gets the same list the dialog labels come from, so indexes
 * line up; the Close button uses OperatorCancelCallback.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.juicebar.R
import kotlinx.coroutines.CoroutineScope
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import orderoptions.OperatorCallOption
import ua.com.wl.utils.DialogUtils

/**
 * Coroutine block that loads shop data and shows the operator call dialog.
 */
internal class OperatorCallDialogLoader(
    private val fragment: OrderingFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel ?: return
        // No dialog appears when the view model is gone or the fetch yields null.
        val preOrderResult = viewModel.fetchShop() ?: return

        val ctx = fragment.requireContext()
        val options = buildList {
            add(OperatorCallOption(ctx.getString(R.string.WAITING_CALL), PreOrderOperatorCallback.WAITING))
            add(OperatorCallOption(ctx.getString(R.string.NOT_WAITING_CALL), PreOrderOperatorCallback.NOT_NEED))
        }
        val (selectedIndex, callOptions) = run {
            // Gives -1 when the stored callback is null or matches neither option.
            val index = options.indexOfFirst { it.callback == preOrderResult.preOrderParams?.operatorCallback }
            index to options
        }

        if (callOptions.isNotEmpty()) {
            // Called while fragment.dialog still holds any earlier dialog, before that field is
            // overwritten below.
            fragment.dismissDialog()
            fragment.dialog = DialogUtils.showSingleChoiceDialog(
                fragment.requireContext(),
                icon = null,
                title = fragment.getString(R.string.OPERATOR_CALL),
                checkedItem = selectedIndex,
                items = callOptions.map { it.label }.toTypedArray(),
                positiveBtnText = fragment.getString(R.string.CLOSE),
                negativeBtnText = null,
                itemClickListener = OperatorSelectedCallback(fragment, callOptions),
                negativeBtnClickListener = null,
                positiveBtnClickListener = OperatorCancelCallback
            )
        }
    }
}
