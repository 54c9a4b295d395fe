package g6

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A drawable filled with the colour [res]. */
fun Context.getColorDrawable(@ColorRes res: Int): ColorDrawable = ColorDrawable(ContextCompat.getColor(this, res))
