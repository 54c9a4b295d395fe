/*
 * Settings screen built from an XML preference resource. The theme preference opens a
 * single-choice dialog that previews each tapped theme immediately. It saves the choice only on
 * the positive button and re-applies the saved theme on cancel. A pending choice and its index are
 * written to the saved state, so the dialog reopens with that index after the fragment is
 * recreated. The toolbar's back button pops to the navigation graph's start destination.
 */
package ua.com.wl.presentation.screens.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import io.uployal.juicebar.R
import navigation.AppModule
import preferences.AppPreferences
import themes.ThemeHelper
import themes.ThemeOption
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.theme_settings.AppTheme

class SettingsFragment : PreferenceFragmentCompat(), ToolbarHost {

    /**
     * Set to true when an item is tapped and false after save or cancel. It stays null until the
     * dialog is used.
     */
    var themeSelectionMade: Boolean? = null
    /**
     * The last tapped index, restored as the dialog's checked item after recreation.
     */
    var themeSettingsIndex: Int? = null

    companion object {
        const val INITIAL_THEME_INDEX = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val soundPreference = findPreference<CheckBoxPreference>("notification_sound")
        val themePreference = findPreference<CheckBoxPreference>("app_theme")

        // The listener always returns true, so the checkbox change is accepted with no extra
        // handling.
        soundPreference?.setOnPreferenceChangeListener { _, _ ->
            true
        }

        // Any toggle opens the dialog, with the index taken from the stored theme.
        themePreference?.setOnPreferenceChangeListener { _, _ ->
            showThemeDialog(null)
            true
        }

        // The dialog reopens only when a tap was still pending at save time; getBoolean defaults
        // to false when the key is absent.
        savedInstanceState?.let {
            if (it.getBoolean("SHOW_THEME_SETTINGS")) {
                showThemeDialog(it.getInt("THEME_SETTINGS_CURRENT_INDEX"))
            }
        }
    }

    fun showThemeDialog(selectedIndex: Int?) {
        val settings = AppPreferences(requireContext())
        val themes = listOf(
            ThemeOption(AppTheme.SYSTEM, requireContext().getString(R.string.SYSTEM_THEME)),
            ThemeOption(AppTheme.LIGHT, requireContext().getString(R.string.LIGHT_THEME)),
            ThemeOption(AppTheme.DARK, requireContext().getString(R.string.DARK_THEME))
        )

        // Finds the stored theme string among the three options and defaults to SYSTEM when none
        // is stored. Inside apply, this is that index: with DARK stored it is 2, and with an
        // unknown string it is -1.
        themes.map { it.appTheme.theme }
            .indexOf(settings.preferences.getString("app_theme", AppTheme.SYSTEM.theme))
            .apply {
                // A restored selectedIndex takes priority over the stored theme as the checked
                // item.
                DialogUtils.showSingleChoiceDialog(
                    requireContext(),
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_app_theme),
                    title = context?.getString(R.string.SELECT_APP_THEME),
                    checkedItem = selectedIndex ?: this,
                    items = themes.map { it.title }.toTypedArray(),
                    positiveBtnText = context?.getString(R.string.SAVE),
                    negativeBtnText = context?.getString(R.string.CANCEL_BUTTON_ALTERNATIVE),
                    itemClickListener = { _, which ->
                        themeSelectionMade = true
                        themeSettingsIndex = which
                        ThemeHelper.applyTheme(requireContext(), themes[which].appTheme.theme)
                    },
                    negativeBtnClickListener = { dialog ->
                        themeSelectionMade = false
                        ThemeHelper.applyTheme(requireContext(), themes[this].appTheme.theme)
                        dialog.dismiss()
                    },
                    positiveBtnClickListener = { which, dialog ->
                        themeSelectionMade = false
                        settings.preferences.edit()
                            .putString("app_theme", themes[which].appTheme.theme)
                            .apply()
                        dialog.dismiss()
                    }
                )
            }
    }

    /**
     * Only non-null fields are written. If the dialog was never used, neither key is saved and no
     * dialog is restored.
     */
    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)

        themeSelectionMade?.let { out.putBoolean("SHOW_THEME_SETTINGS", it) }
        themeSettingsIndex?.let { out.putInt("THEME_SETTINGS_CURRENT_INDEX", it) }
    }

    override fun getToolbarContent(): ToolbarContent {
        return toolbarContent {
            navigationIcon { R.drawable.ic_nav_back }
            title {
                AppModule.currentDestination(this@SettingsFragment)
                    ?.let(AppModule::destinationLabel)
            }
            onNavigationClick {
                View.OnClickListener {
                    // Passing false keeps the start destination on the stack and removes
                    // everything above it.
                    findNavController().popBackStack(findNavController().graph.startDestinationId, false)
                }
            }
        }
    }
}
