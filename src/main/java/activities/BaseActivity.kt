package activities

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar

/**
 * Base of the app's stand-alone activities, which take no injected members (settings, the payment
 * page): a toolbar of their own layout set up in one call.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shows [toolbar] with [navigationIconRes] calling [navigationClickListener]; the activity's
     * title only [withTitle], centred [withTitleCenter] (on a MaterialToolbar) and lifted by an
     * elevation when [hasShadow].
     */
    fun setupToolbar(
        toolbar: Toolbar,
        hasShadow: Boolean,
        withTitle: Boolean,
        withTitleCenter: Boolean,
        @DrawableRes navigationIconRes: Int,
        navigationClickListener: View.OnClickListener?
    ) {
        toolbar.title = if (withTitle) title else null
        (toolbar as? MaterialToolbar)?.isTitleCentered = withTitleCenter
        toolbar.elevation = if (hasShadow) resources.displayMetrics.density * TOOLBAR_ELEVATION_DP else 0f
        toolbar.setNavigationIcon(navigationIconRes)
        toolbar.setNavigationOnClickListener(navigationClickListener)
    }

    private companion object {
        const val TOOLBAR_ELEVATION_DP = 4f
    }
}
