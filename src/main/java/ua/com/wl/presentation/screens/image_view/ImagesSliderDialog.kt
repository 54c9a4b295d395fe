/*
 * Shows a full-screen pager of image URLs taken from navigation arguments, with one tab indicator
 * per page. It opens at args.position unless that equals DEFAULT_POSITION. A back press, handled
 * by the dispatcher callback or the dialog key listener, or a tap on images_layout calls
 * saveAndDismiss. That method writes the selected tab index into the previous back stack entry's
 * saved state under "position" and pops this destination.
 */
package ua.com.wl.presentation.screens.image_view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import base.BaseDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.uployal.juicebar.R

class ImagesSliderDialog : BaseDialogFragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private val args by navArgs<ImagesSliderDialogArgs>()
    private lateinit var imagesUrls: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(this) {
                saveAndDismiss()
            }
        imagesUrls = args.imageUrls.toList()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(R.id.view_pager)
        tabLayout = view.findViewById(R.id.tab_layout)

        viewPager.adapter = ImageSliderAdapter(wrapContent = true).apply {
            submitData2(imagesUrls, false)
        }
        // The empty configuration lambda leaves the tabs without text; the mediator still creates
        // one tab per page and keeps selection in sync.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

        // Jumps without animation; -1 means no starting page was chosen, so the pager stays on the
        // first image.
        if (args.position != DEFAULT_POSITION) {
            viewPager.setCurrentItem(args.position, false)
        }

        view.findViewById<FrameLayout>(R.id.images_layout)
            .setOnClickListener {
                saveAndDismiss()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_view_image_slider, container)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = SemiTransparentDialog(
        requireContext()
    ).apply {
        // Dismisses only on ACTION_UP so one back press acts once. The lambda returns true for
        // both down and up, consuming back events before the dialog's default cancel can run.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                saveAndDismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * tabLayout is lateinit, so calling this before onViewCreated throws. When there is no
     * previous entry, no position is saved but the pop still happens.
     */
    private fun saveAndDismiss() {
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("position", tabLayout.selectedTabPosition)
        findNavController().popBackStack()
    }

    internal class SemiTransparentDialog(context: Context) : Dialog(
        context, R.style.Theme_Dialog_SemiTransparent
    )

    internal companion object {
        const val DEFAULT_POSITION = -1
    }
}
