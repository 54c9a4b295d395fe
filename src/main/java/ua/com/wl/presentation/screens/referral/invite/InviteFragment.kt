/*
 * Runs the invite screen. It shows the invite code with copy and share, a QR button, a scanner
 * that fills the friend's phone, a form to recommend a friend, and the paged referrals. Profile,
 * network state, errors and referrals all come from InviteFragmentVM, and the send button calls
 * its referLead, then refreshes the list on success. The last toast shown is kept in toast, passed
 * to each new showToast call and cancelled with the view.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.journeyapps.barcodescanner.ScanIntentResult
import databinding.FragmentInviteBinding
import di.Injectable
import errors.errorMessage
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navController
import scanner.ScanIntentBuilder
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.views.binding.BindingClickListener
import ui.showToast
import utils.shareText

/**
 * Inviting friends: the consumer's invite code (copied on a tap, shown as a QR code, shared),
 * recommending a friend by phone (typed or scanned from a QR code) and the friends who joined.
 */
@Injectable
class InviteFragment : BaseMvvmFragment<FragmentInviteBinding, InviteFragmentVM>(), ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Owned by the fragment, so the same adapter is attached to each new view.
     */
    private val referralsAdapter = ConsumerReferralsAdapter()

    private var toast: Toast? = null

    /** A scanned code goes into the friend's phone field. */
    private val scanLauncher = registerForActivityResult(CapturePortraitScanContract()) { result ->
        (result as? ScanIntentResult)?.contents?.let { binding?.phoneInput?.setText(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_invite

    override fun createViewModel(binding: FragmentInviteBinding): BaseFragmentViewModel =
        ViewModelProvider(this, viewModelFactory)[InviteFragmentVM::class.java]

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { getString(R.string.REFERAL_INVITE_BUTTON_TITLE) }
        navigationClick { View.OnClickListener { navController().navigateUp() } }
    }

    override fun setupViews() {
        val binding = binding ?: return
        binding.referralsList.layoutManager = LinearLayoutManager(requireContext())
        binding.referralsList.adapter = referralsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        val binding = binding ?: return

        binding.showQrCode.setOnClickListener(BindingClickListener(0, binding.showQrCode, vm))

        // When the profile has no invite code, the code's click listener is removed and sharing is
        // disabled. With a code, a tap copies it and shows a toast.
        vm.profile.observe(viewLifecycleOwner) { profile ->
            val code = profile?.inviteCode
            binding.inviteCode.text = code
            binding.inviteCode.setOnClickListener(
                code?.let {
                    val copy = BindingClickListener(1, binding.inviteCode, it)
                    View.OnClickListener { view ->
                        copy.onClick(view)
                        toast = showToast(toast, requireContext(), getString(R.string.INVITE_CODE_COPIED))
                    }
                }
            )
            binding.shareButton.isEnabled = code != null
        }

        binding.shareButton.clicks(lfOwnerScope = viewLifecycleOwner.lifecycleScope) {
            // The code is read at tap time, so a tap with no code does nothing.
            vm.profile.value?.inviteCode?.let {
                shareText(requireActivity(), getString(R.string.INVITE_SHARE_TEXT, it))
            }
        }

        binding.scanButton.clicks(lfOwnerScope = viewLifecycleOwner.lifecycleScope) {
            scanLauncher.launch(ScanIntentBuilder(requireContext()))
        }

        // An empty phone after trimming is ignored. A network known to be down shows a toast,
        // while an unknown state (null) lets the request go, and a blank name is sent as null. The
        // button stays disabled until referLead returns, whether it succeeds or not. On success
        // both fields are cleared and the referrals are refreshed, while a failure shows in
        // errorText through the view model's error.
        binding.sendButton.clicks(throttle = 1000L, lfOwnerScope = viewLifecycleOwner.lifecycleScope) {
            val phone = binding.phoneInput.text?.toString()?.trim().orEmpty()
            if (phone.isEmpty()) return@clicks
            if (vm.networkAvailable.value == false) {
                toast = showToast(toast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
                return@clicks
            }
            val name = binding.nameInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            binding.sendButton.isEnabled = false
            vm.referLead(phone, name).onSuccess {
                binding.phoneInput.text = null
                binding.nameInput.text = null
                toast = showToast(toast, requireContext(), getString(R.string.INVITE_SENT))
                referralsAdapter.refresh()
            }
            binding.sendButton.isEnabled = true
        }

        vm.error.observe(viewLifecycleOwner) { error ->
            binding.errorText.visibility = if (error == null) View.GONE else View.VISIBLE
            binding.errorText.text = error?.let { errorMessage(requireContext(), it) }
        }

        // The view model caches the pages in its own scope, so a new view picks up the cached
        // pages instead of starting over.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.referrals.collectLatest { referralsAdapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        // The toast is cancelled before the view goes, so it does not outlive the screen.
        toast?.cancel()
        super.onDestroyView()
    }
}
