/*
 * Shows a news article in Compose and runs the bonus-collection flow around it. The view model
 * comes from a factory seeded with the article id from the navigation arguments. onViewCreated
 * watches its articleResult and swaps a progress dialog for either nothing or an error alert. The
 * dialog and toast fields are shared by these steps and released in onDestroyView.
 */
package ua.com.wl.presentation.screens.article

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import di.Injectable
import errors.ErrorMessages
import navigation.navController
import ui.showToast
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import navigation.currentDestination
import navigation.destinationLabel
import state.ViewState
import toolbar.ToolbarHost
import toolbar.ToolbarListener
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.utils.DialogUtils

@Injectable
class ArticleFragment : ComposeFragment<ArticleFragmentVM>(), ToolbarHost,
    ToolbarListener {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private var toast: Toast? = null
    /**
     * At most one dialog is kept: each new dialog is shown only after the previous one is
     * dismissed.
     */
    private var dialog: AlertDialog? = null

    private val navArgs by navArgs<ArticleFragmentArgs>()

    /**
     * The id is passed under the key news_item_id, and ViewModelProvider scopes the model to this
     * fragment.
     */
    override fun createViewModel() =
        viewModelFactories.create(bundleOf("news_item_id" to navArgs.newsItemId))
            .let { viewModelFactory ->
                ViewModelProvider(
                    this,
                    viewModelFactory
                ).get(ArticleFragmentVM::class.java)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and states
        // other than Success are ignored.
        viewModel?.articleResult?.observe(viewLifecycleOwner) {
            if (it is ViewState.Success) {
                val result = it.data
                if (result is BonusesState.Loading) {
                    dialog?.dismiss()
                    dialog = DialogUtils.showProgressDialog(requireContext())
                } else if (result is BonusesState.BonusesCollected) {
                    if (result.isSuccess) {
                        dialog?.dismiss()
                    } else {
                        val message: String =
                            ErrorMessages.getMessage(requireContext(), result.error)
                        dialog?.dismiss()
                        dialog = DialogUtils.showAlertDialog(
                            context = requireContext(),
                            title = getString(R.string.API_ERROR),
                            message = message,
                            positiveBtnText = getString(R.string.CLOSE)
                        ) { it.dismiss() }
                    }
                }
            }
        }
    }

    @Composable
    override fun SetComposeView() {
        // Draws nothing until the view model exists.
        val vm = viewModel ?: return
        ArticleScreen(
            viewModel = vm,
            actionBonusesCollect = {
                // Asks for the bonuses when online, otherwise reports the missing connection
                if (vm.isConnected.value == true) {
                    vm.state.value = ArticleState.Empty.instance
                } else {
                    // The previous toast goes into showToast and the returned one is kept so
                    // onDestroyView can cancel it.
                    toast = showToast(
                        toast,
                        requireContext(),
                        getString(R.string.NO_CONNECTION_DESCRIPTION)
                    )
                }
            }
        )
    }

    override fun onDestroyView() {
        toast?.cancel()
        dialog?.dismiss()
        // Cleared so a later view does not dismiss a dialog tied to this destroyed one.
        dialog = null
        super.onDestroyView()
    }

    /**
     * The back arrow navigates up, and the title is the current destination's label, or absent
     * when there is none.
     */
    override fun getToolbarContent() = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title {
            currentDestination()?.destinationLabel()
        }
        navigationOnClickListener {
            View.OnClickListener { navController().navigateUp() }
        }
    }
}
