package listeners

import android.animation.Animator

/**
 * The events of an animator listener, each doing nothing; a subclass that also implements
 * Animator.AnimatorListener overrides the ones it needs and gets the rest from here.
 */
open class AnimatorListenerBase {

    open fun onAnimationStart(animation: Animator) {}

    open fun onAnimationStart(animation: Animator, isReverse: Boolean) = onAnimationStart(animation)

    open fun onAnimationEnd(animation: Animator) {}

    open fun onAnimationCancel(animation: Animator) {}

    open fun onAnimationRepeat(animation: Animator) {}
}
