/*
 * Shows the app's version from the build config in a text line and gives the toolbar a back arrow
 * that navigates up. Injection runs in onAttach, so appBuildConfig is set before onCreateView
 * reads it. The binding is held from onCreateView until onDestroyView.
 */
package ua.com.wl.presentation.screens.about_developer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import config.AppBuildConfig
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentAboutDeveloperBinding
import di.Injectable
import extensions.inflateBinding
import io.uployal.juicebar.R
import javax.inject.Inject
import navigation.navController
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

/** Who made the app, and the app's version from its build. */
@Injectable
class AboutDeveloperFragment : Fragment(), ToolbarHost {

    @Inject
    lateinit var appBuildConfig: AppBuildConfig

    private var binding: FragmentAboutDeveloperBinding? = null

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the lateinit field is filled before any later
        // lifecycle step reads it, since reading it unset would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: FragmentAboutDeveloperBinding = inflater.inflateBinding(R.layout.fragment_about_developer, container)
        binding = created
        // The version string is put into the APP_VERSION resource's format, so the resource
        // decides the wording around it.
        created.versionText.text = getString(R.string.APP_VERSION, appBuildConfig.version)
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment may live on in the back stack after its view is gone, so dropping the
        // binding keeps it from holding the old views.
        binding = null
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { getString(R.string.ABOUT_DEVELOPER) }
        navigationClick { View.OnClickListener { navController().navigateUp() } }
    }
}
