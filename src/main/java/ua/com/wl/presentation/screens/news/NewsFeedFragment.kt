/*
 * Shows the news feed in a fragment and wires it to navigation and the toolbar. The view model
 * comes from the injected factories, which are given the source navigation argument in a bundle.
 * News ids tapped on the screen open an article. The toolbar has a back icon, shows the current
 * destination's title and navigates up when clicked.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import di.Injectable
import io.uployal.juicebar.R
import navigation.currentNavDestination
import navigation.displayTitle
import navigation.navControllerAt
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import factories.ViewModelFactories

@Injectable
class NewsFeedFragment : ComposeFragment<NewsFeedFragmentVM>(), ToolbarHost {
    /**
     * Must be set before createViewModel runs, or reading it throws.
     */
    lateinit var viewModelFactories: ViewModelFactories
    private val args by navArgs<NewsFeedFragmentArgs>()

    @Composable
    override fun SetComposeView() {
        // Draws nothing while no view model exists yet.
        val viewModel = this.viewModel ?: return
        NewsFeedScreen(viewModel) { newsId ->
            if (newsId != null) {
                // Navigate only while this fragment is the current destination
                (navControllerAt(R.id.newsFeedFragment) ?: navControllerAt(R.id.newsFeed))?.navigate(ArticleAction(newsId))
            }
        }
    }

    override fun createViewModel(): NewsFeedFragmentVM {
        val factories = viewModelFactories
        val source = args.source
        // The factories receive the source argument under the key "source".
        val bundle = Bundle()
        bundle.putString("source", source)
        return ViewModelProvider(this, factories.create(bundle)).get(NewsFeedFragmentVM::class.java)
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentNavDestination()?.displayTitle() }
        navigationClickListener { View.OnClickListener { findNavController().navigateUp() } }
    }
}
