package extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [res] in this context's theme. */
fun Context.getCompatColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)
