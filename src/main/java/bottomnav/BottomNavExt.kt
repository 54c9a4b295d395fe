package bottomnav

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.uployal.juicebar.R

/**
 * The navigation host of one bottom tab, tagged [fragmentTag]: the one already added, or a new
 * host of [navGraphId] added to the activity's nav_host_container.
 */
fun createNavHost(navGraphId: Int, fragmentManager: FragmentManager, fragmentTag: String): NavHostFragment {
    (fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment)?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(R.id.nav_host_container, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}

/** Selects the tab [itemId], as a tap on it would. */
fun BottomNavigationView.selectItemInScreen(itemId: Int) {
    selectedItemId = itemId
}
