package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import extensions.inflateBinding

/** Inflates [layout] through data binding into [container] without attaching it. */
fun <B : ViewDataBinding> inflate(inflater: LayoutInflater, @LayoutRes layout: Int, container: ViewGroup?): B =
    inflater.inflateBinding(layout, container)
