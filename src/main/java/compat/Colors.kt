package compat

import android.content.Context
import androidx.annotation.ColorRes
import colors.colorOf

/** The colour of [colorRes] in the context's theme. */
fun getColorByAttr(context: Context, @ColorRes colorRes: Int): Int = context.colorOf(colorRes)
