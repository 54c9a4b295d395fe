package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layoutRes] into a row view for [parent], not yet attached. */
fun getView(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
