package ad

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of [res] in the context's theme. */
fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

/** Same as [getColor]. */
fun colorOf(context: Context, @ColorRes res: Int): Int = getColor(context, res)
