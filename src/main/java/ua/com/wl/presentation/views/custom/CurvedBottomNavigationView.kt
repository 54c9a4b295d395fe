/*
 * Draws a bottom navigation bar whose top edge dips in a circular cutout, or cradle, around a
 * floating action button. The constructor reads the cradle dimensions and a style id from styled
 * attributes. It builds a MaterialShapeDrawable whose top edge is a CradleEdgeTreatment, tints it
 * with the original background's fill colour and installs it as the background. Item selection
 * goes through one listener registered on the superclass, which forwards to itemSelectedListener.
 * onLayout finds the button anchored to this view in a parent CoordinatorLayout and caches it.
 */
package ua.com.wl.presentation.views.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.offers.search.SwitchClickListener

class CurvedBottomNavigationView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs, 0) {

    /**
     * Stays null until a layout finds a FloatingActionButton among the CoordinatorLayout
     * dependents; while it is null, every onLayout searches again.
     */
    var fab: FloatingActionButton? = null

    val cradleDiameter: Float
    val cradleMargin: Float
    val cradleVerticalOffset: Float
    val cradleCornerRadius: Float
    val styleResId: Int
    var itemSelectedListener: NavigationBarView.OnItemSelectedListener? = null
    var hasStyle: Boolean = false

    init {
        //get res
        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.CurvedBottomNavigationView, 0, 0
        )

        // Attribute indices follow R.styleable.CurvedBottomNavigationView; hasStyle is
        // set only when index 4 holds a non-zero resource id.
        this.styleResId = attributes.getResourceId(4, 0)
        if (this.styleResId != 0) {
            this.hasStyle = true
        }

        // Missing dimensions fall back to 0f; a zero cradleDiameter makes getEdgePath draw a
        // straight top edge.
        this.cradleDiameter = attributes.getDimension(3, 0f)
        this.cradleMargin = attributes.getDimension(0, 0f)
        this.cradleVerticalOffset = attributes.getDimension(2, 0f)
        this.cradleCornerRadius = attributes.getDimension(1, 0f)
        attributes.recycle()

        // Create shape
        val cradleEdgeTreatment = CradleEdgeTreatment(this.cradleMargin, this.cradleVerticalOffset, this.cradleCornerRadius)
        cradleEdgeTreatment.cradleDiameter = this.cradleDiameter
        val shapeModel = ShapeAppearanceModel.builder().setTopEdge(cradleEdgeTreatment).build()
        // Set it to drawable
        val roundedDrawable = MaterialShapeDrawable(shapeModel)
        roundedDrawable.setElevation(4f)
        roundedDrawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
        roundedDrawable.setShadowCompatibilityMode(0)
        roundedDrawable.initializeElevationOverlay(context)

        // Tint it
        if (background is MaterialShapeDrawable) {
            val backgroundColor = (background as MaterialShapeDrawable).fillColor
            if (backgroundColor != null) {
                DrawableCompat.setTintList(
                        roundedDrawable,
                        backgroundColor
                )
            }
        }
        ViewCompat.setBackground(this, roundedDrawable)
        // Forwards to itemSelectedListener and returns true when none is set, so selections are
        // still accepted.
        super.setOnItemSelectedListener {
                itemSelectedListener?.onNavigationItemSelected(it) ?: true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        var button = fab
        if (button == null) {
            // Looks up the floating action button anchored to this view in the parent CoordinatorLayout
            val dependent = if (parent is CoordinatorLayout) {
                (parent as CoordinatorLayout).getDependents(this).firstOrNull {
                    it is FloatingActionButton || it is ExtendedFloatingActionButton
                }
            } else {
                null
            }
            // A match that is an ExtendedFloatingActionButton leaves button null, so the search
            // repeats on the next layout.
            if (dependent is FloatingActionButton) {
                button = dependent
                button.setOnClickListener(SwitchClickListener(this, 1))
            }
        }
        fab = button
    }

    /**
     * Stores the listener instead of handing it to the superclass, so the forwarding listener
     * registered in init is never replaced.
     */
    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /**
     * Replaces a straight edge with a downward circular dip of radius (cradleDiameter + 2 *
     * cradleMargin) / 2, joined to the flat edge by two corner arcs; the constructor rejects a
     * negative or NaN vertical offset.
     */
    inner class CradleEdgeTreatment(val cradleMargin: Float, val cradleVerticalOffset: Float, val cradleCornerRadius: Float) : EdgeTreatment() {
        init {
            if (!(cradleVerticalOffset >= 0f)) {
                throw IllegalArgumentException("Cradle vertical offset must be positive".toString())
            }
        }

        var cradleDiameter: Float = 0f


        override fun getEdgePath(length: Float, centerY: Float, scale: Float, shapePath: ShapePath) {
            if (cradleDiameter == 0f) {
                shapePath.lineTo(length, 0f)
                return
            }

            // Diameter 56 and margin 4 give cradleSize 32; at scale 1 verticalOffset equals
            // cradleVerticalOffset, and as scale falls to 0 it moves towards cradleSize, raising
            // the cradle centre so the dip gets shallower.
            val cradleSize = (cradleDiameter + cradleMargin * 2f) / 2f
            val verticalOffset = (1f - scale) * cradleSize + cradleVerticalOffset * scale

            val cornerRadius = cradleCornerRadius * scale
            val verticalDistance = verticalOffset - cradleSize

            // The cradle centre is more than its radius above the edge, so the circle misses the
            // bar.
            if (verticalDistance >= 1) return shapePath.lineTo(length, 0f)

            val xCorner = 0f + (length / 2)
            val diff = cradleSize + cornerRadius
            val n = Math.pow(diff.toDouble(), 2.0).toFloat()
            val compCorner = cornerRadius + verticalOffset
            val compCornerSqr = compCorner * compCorner
            // m is the horizontal distance between the cradle centre and each corner-circle
            // centre, chosen so the two circles touch; with cradleSize 32, cornerRadius 8 and
            // offset 0, m = sqrt(1600 - 64) ≈ 39.2 and l ≈ 78.5 degrees.
            val m = Math.sqrt((n - compCornerSqr).toDouble()).toFloat()
            val l = Math.toDegrees(Math.atan((m / compCorner).toDouble())).toFloat()
            val xCornerAngle = 90f - l
            val xCirclePos = xCorner - m
            // Arc bound x coordinate for rect
            val xCircleEndPos = xCorner + m
            val xCircleDimenStart = xCirclePos - cornerRadius
            val xCircleDimenEnd = xCirclePos + cornerRadius
            shapePath.lineTo(xCircleDimenStart,0f)
            shapePath.addArc(xCircleDimenStart,0f,xCircleDimenEnd,0f+(cornerRadius*2),270f,
                    l)
            // The sweep 2 * xCornerAngle - 180 is negative (about -157 degrees in the example), so
            // the arc runs back across the bottom of the cradle circle to the right tangent point.
            shapePath.addArc(xCorner - cradleSize, -cradleSize - verticalOffset,
                    xCorner + cradleSize,
                    cradleSize - verticalOffset,
                    180.0F - xCornerAngle,xCornerAngle * 2f - 180f)
            shapePath.addArc(xCircleEndPos - cornerRadius, 0f,
                    xCircleEndPos + cornerRadius,
                    0f + (cornerRadius * 2),
                    270f - l,
                    l )
            shapePath.lineTo(length, 0f)
        }
    }

    companion object {

        const val NONE = 0
    }
}
