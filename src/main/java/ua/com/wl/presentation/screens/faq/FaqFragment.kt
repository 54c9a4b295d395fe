/*
 * Reads FAQ entries from a bundled JSON asset with the injected Gson and renders them in a
 * ComposeView. Injection has to happen in onAttach before the view is created, because the asset
 * is parsed in onCreateView.
 */
package ua.com.wl.presentation.screens.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import di.Injectable
import javax.inject.Inject

/** Questions and answers, read from the app's faq.json asset and shown as an expandable list. */
@Injectable
class FaqFragment : Fragment() {

    @Inject
    lateinit var gson: Gson

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so gson is set before onCreateView reads the
        // asset.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The asset is read synchronously while the view is created. A missing or unparsable file
        // fails here.
        val elements = readFaq().elements
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which
            // follows the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { FaqScreen(elements = elements) }
        }
    }

    private fun readFaq(): FaqList =
        requireContext().assets.open(FAQ_ASSET).bufferedReader().use { gson.fromJson(it, FaqList::class.java) }

    private companion object {
        const val FAQ_ASSET = "faq.json"
    }
}
