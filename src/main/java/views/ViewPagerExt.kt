package views

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The RecyclerView a ViewPager2 lays its pages out in (its only child). */
fun ViewPager2.recyclerViewOf(): RecyclerView = getChildAt(0) as RecyclerView
