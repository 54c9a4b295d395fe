/*
 * Hosts the authentication navigation graph. On creation it sets up the window and registers a
 * fragment lifecycle callback that repaints the window background as fragments start. It then
 * inflates the auth graph and sets it with a skip_splash start argument. That flag is read from
 * the launching intent's extras and defaults to false. Dagger fills the dispatching injector,
 * which the activity hands out so the fragments it hosts can be injected.
 */
package ua.com.wl.presentation.screens.auth

import ad.getColor
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import g6.getColorDrawable
import io.uployal.juicebar.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import tc.ActivityMarker
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment
import ua.com.wl.utils.WindowUtils

@ActivityMarker
class AuthActivity : BaseActivity(), HasAndroidInjector {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        WindowUtils.setup(this)
        window.navigationBarColor = getColor(this, R.color.color_background_primary)
        // The true argument makes the callback also fire for nested child fragments, such as those
        // inside the NavHostFragment, not only for direct children of this manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // Every fragment except the navigation host and the auth screens gets the primary background
                if (f !is NavHostFragment) {
                    if (f !is AuthenticationFragment) {
                        if (f !is SignInFragment) {
                            window?.setBackgroundDrawable(f.requireContext().getColorDrawable(
                                R.color.color_background_primary)
                            )
                        }
                    }
                }
            }
        }, true)
        // The cast assumes the view with nav_host_fragment in activity_auth is a NavHostFragment,
        // and it fails otherwise.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graphInflater = navController.navInflater
        val graph = graphInflater.inflate(R.navigation.nav_graph_auth)
        // Gives the stored boolean only when the key is present; a missing key or missing extras
        // both end in false.
        val skipSplash = intent.extras?.let {
            if (it.containsKey("skip_splash")) {
                val expected = it.getBoolean("skip_splash", false)
                it.remove("skip_splash")
                expected
            } else null
        } ?: false
        val args = bundleOf("skip_splash" to skipSplash)
        // The args bundle reaches the graph's start destination, so it can read skip_splash from
        // its arguments.
        navController.setGraph(graph, args)
    }

    /**
     * Dagger's Android support calls this to get the injector for components hosted by this
     * activity.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
