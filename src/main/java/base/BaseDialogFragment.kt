package base

import androidx.fragment.app.DialogFragment

/** The app's dialog screens: a plain DialogFragment they build their own dialog and view on. */
abstract class BaseDialogFragment : DialogFragment()
