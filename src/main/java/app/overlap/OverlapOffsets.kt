package app.overlap

import android.view.View

/** Moves the overlap view by its offset, along one axis. */
object OverlapOffsets {

    fun applyVertical(view: View?, offset: Int) {
        view?.translationY = offset.toFloat()
    }

    fun applyHorizontal(view: View?, offset: Int) {
        view?.translationX = offset.toFloat()
    }
}
