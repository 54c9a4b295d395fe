package extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Inflates [layout] through data binding into [container] without attaching it. */
fun <B : ViewDataBinding> LayoutInflater.inflateBinding(@LayoutRes layout: Int, container: ViewGroup?): B =
    DataBindingUtil.inflate(this, layout, container, false)

/** The RecyclerView that a ViewPager2 lays its pages out in (its only child). */
val ViewPager2.recyclerView: RecyclerView
    get() = getChildAt(0) as RecyclerView
