/*
 * Copies an animator's lifecycle into OverlapLayout flags: a start marks the layout as animating,
 * and an end or a cancel marks it as finished and calls updateOverlap.
 */
package ua.com.wl.presentation.views.custom.overlap_layout

import android.animation.Animator
import listeners.AnimatorListenerBase

/**
 * Animation listener that keeps the animation state of an [OverlapLayout] up to date.
 */
class OverlapAnimatorListener(val layout: OverlapLayout) : AnimatorListenerBase(), Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation runs this
        // reset twice.
        layout.animationFinished = true
        layout.animating = false
        layout.getOverlapListener()
        layout.updateOverlap()
    }

    override fun onAnimationEnd(animation: Animator) {
        super<AnimatorListenerBase>.onAnimationEnd(animation)
        layout.animationFinished = true
        layout.animating = false
        layout.getOverlapListener()
        layout.updateOverlap()
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super<Animator.AnimatorListener>.onAnimationStart(animation, isReverse)
        layout.animationFinished = false
        layout.animating = true
        layout.getOverlapListener()
    }


}
