/*
 * Produces a click listener that, on each click, finds the fragment's nav controller and calls its
 * s method; the clicked view is not used.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import extensions.CoroutineExtensions

class ToolbarBackClickListener(
    private val fragment: OrderingFragment
) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        val target = fragment
        return View.OnClickListener { onBackClick(target, it) }
    }

    /**
     * Both the fragment argument and the view argument come from invoke, and the fragment argument
     * is the same instance as the field.
     */
    private fun onBackClick(fragment: OrderingFragment, view: View) {
        val controller = CoroutineExtensions.findNavController(fragment)
        controller.s()
    }
}
