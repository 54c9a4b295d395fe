/*
 * Shows the first step of deleting an account and moves on to the second-step destination when the
 * continue button is pressed. The layout is inflated into `binding` in onCreateView, and the click
 * handler is attached to it in onViewCreated. The toolbar shows a back icon, takes its title from
 * the current back stack entry's label, and navigates up when the icon is tapped.
 */
package ua.com.wl.presentation.screens.profile.delete_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bindings.inflate
import databinding.FragmentDeleteAccountFirstStepBinding
import extensions.currentBackStackEntry
import extensions.destinationLabel
import extensions.navControllerFor
import fragments.BaseFragment
import io.uployal.juicebar.R
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarProvider
import toolbar.toolbarContent
import androidx.lifecycle.lifecycleScope
import ua.com.wl.core.extensions.widgets.clicks

class DeleteAccountFirstStepFragment : BaseFragment(), ToolbarHost, ToolbarProvider {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeleteAccountFirstStepBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = inflate(inflater, R.layout.fragment_delete_account_first_step, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.continueButton.clicks(throttle = 1000, once = false, lfOwnerScope = lifecycleScope) {
            // If no controller is found for this destination, the safe call makes the click do
            // nothing; ActionOnlyNavDirections passes no arguments, only the target id.
            navControllerFor(R.id.deleteAccountFirstStepFragment)?.navigate(
                ActionOnlyNavDirections(R.id.deleteAccountSecondStepFragment)
            )
        }

    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon {
            R.drawable.ic_nav_back
        }
        title {
            currentBackStackEntry?.destinationLabel
        }
        navigationClick {
            // Pops back to the previous destination in the graph.
            View.OnClickListener { findNavController().navigateUp() }
        }
    }

}
