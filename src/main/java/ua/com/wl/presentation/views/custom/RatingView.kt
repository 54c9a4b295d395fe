package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

/**
 * A row of rating choices (its children, from the lowest rating to the highest): the chosen one
 * shows as selected; a choice made by the person is reported to the rating listener as its value.
 */
class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class Rating(val value: Int) {
        RATING_NEGATIVE(1), RATING_NEGATIVE_LIGHT(2), RATING_POSITIVE(3)
    }

    var rating: Rating? = null
        private set

    private var onRatingChangeListener: ((Int) -> Unit)? = null

    fun setOnRatingChangeListener(listener: ((Int) -> Unit)?) {
        onRatingChangeListener = listener
    }

    /** Shows [rating]; [fromUser] when the person chose it, which tells the listener. */
    fun setRating(rating: Rating, fromUser: Boolean) {
        this.rating = rating
        showSelection()
        if (fromUser) onRatingChangeListener?.invoke(rating.value)
    }

    /** Shows the rating of [value] (none for null or an unknown value), without telling the listener. */
    fun setIntRating(value: Int?) {
        rating = Rating.values().firstOrNull { it.value == value }
        showSelection()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // A tapped choice is the person's rating.
        child.setOnClickListener { Rating.values().getOrNull(indexOfChild(it))?.let { setRating(it, true) } }
    }

    /** A rating row that is itself a button (an order's row, opening its rating) takes the taps itself. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = hasOnClickListeners()

    private fun showSelection() {
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = rating?.value == index + 1
        }
    }
}
