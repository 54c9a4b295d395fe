/*
 * Shows a bottom sheet with the shop's name under a fixed receipt-rewards title and description.
 * The shop id from the navigation arguments goes into a new Bundle as "shop_id" for the factory.
 * The resulting view model's shop LiveData supplies the name. The injected
 * ShopRewardReceiptInjectable serves as the dialog's show listener. The row adapter is handed only
 * empty lists, so the list shows no rows.
 */
package ua.com.wl.presentation.screens.shop.shop_reward_receipt

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import databinding.ShopRewardReceiptBottomSheetDialogBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoRowsAdapter

/** The sheet of a shop's rewards for receipts. */
@Injectable
class ShopRewardReceiptBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelFactories
    /**
     * Must be set before onCreateDialog, which runs ahead of onCreateView and installs it as the
     * show listener.
     */
    lateinit var injectable: ShopRewardReceiptInjectable

    private var binding: ShopRewardReceiptBottomSheetDialogBinding? = null
    private var viewModel: ShopRewardReceiptBottomSheetDialogVM? = null
    private val rowsAdapter = ShopInfoRowsAdapter()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded.
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener(injectable) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: ShopRewardReceiptBottomSheetDialogBinding = DataBindingUtil.inflate(inflater, R.layout.shop_reward_receipt_bottom_sheet_dialog, container, false)
        // requireArguments throws when the sheet is opened without arguments.
        val args = ShopRewardReceiptBottomSheetDialogArgs.fromBundle(requireArguments())
        // The provider keeps one view model per fragment, so the factory and its Bundle are used
        // only on the first view creation; later views reuse that view model.
        val vm = ViewModelProvider(
            this,
            viewModelFactory.create(Bundle().apply { putInt("shop_id", args.shopId) })
        )[ShopRewardReceiptBottomSheetDialogVM::class.java]
        created.setVariable(BaseMvvmFragment.VIEW_MODEL_VARIABLE, vm)
        created.lifecycleOwner = viewLifecycleOwner
        binding = created
        viewModel = vm
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.title?.setText(R.string.SHOP_REWARD_RECEIPT)
        binding?.description?.setText(R.string.SHOP_REWARD_RECEIPT_DESCRIPTION)
        binding?.recyclerView?.adapter = rowsAdapter
        // A null shop clears the name; each emission also replaces the rows with an empty list.
        viewModel?.shop?.observe(viewLifecycleOwner) { shop ->
            binding?.shopName?.text = shop?.name
            rowsAdapter.submitRows(emptyList())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
