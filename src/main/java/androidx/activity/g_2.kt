/*
 * Groups unrelated small helpers in one class. The instance methods implement several
 * single-method interfaces: a sign-preserving colour transfer curve, a cursor step, a JSON read
 * and a min-SDK lookup. The companion holds static helpers for string building, map copying,
 * bundle checks, density-based unit and size conversions, view-based size resolution and Compose
 * plumbing. The class keeps no fields, so the calls need no particular order.
 */
package androidx.activity

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.JsonReader

import androidx.compose.animation.core.r0
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.m1_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.g0_2
import androidx.compose.ui.layout.h0_2
import androidx.compose.ui.text.u_2
import androidx.fragment.app.Fragment

import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.material.textview.MaterialTextView

import java.io.IOException
import java.util.Collections

class g_2(i: Int) : androidx.compose.ui.graphics.colorspace.i_2, coil.c_2.b_2, p5.t_2.a_2, y9.g_2.a_2, t8.a_2.a_3 {

override fun d(value: Double): Double {
        // sRGB transfer function applied to the magnitude, keeping the sign
        val magnitude = if (value < 0.0) {
            -value
        } else {
            value
        }
        // From the 0.04045 threshold up, the scaled and shifted magnitude is raised to 2.4, and
        // below it the curve is linear; e.g. 0.5 gives (0.5·0.94787 + 0.05213)^2.4 ≈ 0.214, and
        // 0.02 gives 0.02·0.07740 ≈ 0.00155.
        return Math.copySign(if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) else magnitude * 0.07739938080495357, value)
    }

override fun apply(cursor: Any?): Any? {
        // Advances the cursor one row and returns moveToNext's Boolean, which is false once past
        // the last row; a non-Cursor argument fails the cast.
        return (cursor as Cursor).moveToNext()
    }

@Throws(IOException::class)
override fun b(jsonReader: JsonReader): Any? {
        // Delegates straight to t8.a_2.b, so any IOException from reading the stream reaches the
        // caller.
        return t8.a_2.b(jsonReader)
    }

override fun c(context: Context): String {
        context.getApplicationInfo()?.let {
            // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an empty
            // string, the same result as when getApplicationInfo returns null.
            return if (Build.VERSION.SDK_INT >= 24) {
                it.minSdkVersion.toString()
            } else ""
        }
        return ""
    }

companion object {
@JvmStatic
fun A(prefix: String, fragment: Fragment, suffix: String): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

@JvmStatic
fun B(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

@JvmStatic
fun C(sb: StringBuilder, n: Int, c: Char): String {
            // Appends to the caller's builder in place, so sb keeps the added text after the call;
            // e.g. a builder holding "x=" with 3 and ';' yields "x=3;".
            sb.append(n)
            sb.append(c)
            return sb.toString()
        }

@JvmStatic
fun D(sb: StringBuilder, bl: Boolean, c: Char): String {
            sb.append(bl)
            sb.append(c)
            return sb.toString()
        }

@JvmStatic
fun E(prefix: String, n: Int, first: String, second: String, third: String): StringBuilder {
            // Returns the builder rather than a string so the caller can keep appending.
            return StringBuilder(prefix).append(n).append(first).append(second).append(third)
        }

@JvmStatic
fun F(map: HashMap<String, f2.a_2.a_3>, key: String, value: f2.a_2.a_3, capacity: Int): HashSet<Any?> {
            // Overwrites any existing entry for key; the returned set is new and empty, and a
            // negative capacity makes the HashSet constructor throw IllegalArgumentException.
            map[key] = value
            return HashSet(capacity)
        }

@JvmStatic
fun G(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // The HashMap copy is taken before wrapping, so later changes to the passed map do not
            // show through, and writes to the result throw UnsupportedOperationException.
            return Collections.unmodifiableMap(HashMap(map))
        }

@JvmStatic
fun H(o: Any?) {
            // Returns normally only for null; any non-null argument throws ClassCastException.
            if (o != null) {
                throw ClassCastException()
            }
        }

@JvmStatic
fun I(bundleName: String, bundle: Bundle, cls: Class<*>, key: String): Boolean {
            // The class loader is set before containsKey because that call unparcels the bundle,
            // and Parcelable classes held in it are resolved through cls's loader.
            bundle.classLoader = cls.classLoader
            return bundle.containsKey(key)
        }

@JvmStatic
fun o(density: q0.c_2, size: Long): Long {
            // A size equal to b0.g_2.c passes through as q0.g_2.c without touching density;
            // otherwise both packed components go through density.Z and are repacked by a7.i_2.h.
            return if (size != b0.g_2.c) {
                a7.i_2.h(density.Z(b0.g_2.d(size)), density.Z(b0.g_2.b(size)))
            } else {
                q0.g_2.c
            }
        }

@JvmStatic
fun q(density: q0.c_2, size: Long): Long {
            // Works as o does in the other direction: q0.g_2.c maps to b0.g_2.c, and other sizes
            // have both components converted with density.f0 before b0.h_2.a packs them.
            return if (size != q0.g_2.c) {
                b0.h_2.a(density.f0(q0.g_2.b(size)), density.f0(q0.g_2.a(size)))
            } else {
                b0.g_2.c
            }
        }

        // Width and height from the layout params, else from the view's size, less padding if asked
@JvmStatic
fun r(resolver: coil.size.i_2): coil.size.f_2? {
            val layoutParams = resolver.a().layoutParams
            // A view without layout params is treated as width -1, which leaves width minus
            // padding at or below zero and so falls through to the view's own width.
            val width = if (layoutParams != null) layoutParams.width else -1
            val viewWidth = resolver.a().width
            val horizontalPadding = if (resolver.b()) resolver.a().paddingLeft + resolver.a().paddingRight else 0
            // A width of -2 yields coil.size.b_2.b_3.a whatever the padding. Otherwise a width of
            // 300 with 16 padding on each side gives a_2(268). If that is not positive, the view's
            // width less padding is tried, and if that too is not positive the width is null.
            val widthDimension: coil.size.b_2? = if (width == -2) {
                coil.size.b_2.b_3.a
            } else {
                val fromParams = width - horizontalPadding
                if (fromParams > 0) {
                    coil.size.b_2.a_2(fromParams)
                } else {
                    val fromView = viewWidth - horizontalPadding
                    if (fromView > 0) coil.size.b_2.a_2(fromView) else null
                }
            }
            // Height is read only once width has resolved, so the result stays null until both
            // axes are -2 or positive after padding.
            if (widthDimension == null) {
                return null
            }
            val heightParams = resolver.a().layoutParams
            val height = if (heightParams != null) heightParams.height else -1
            val viewHeight = resolver.a().height
            val verticalPadding = if (resolver.b()) resolver.a().paddingTop + resolver.a().paddingBottom else 0
            val heightDimension: coil.size.b_2? = if (height == -2) {
                coil.size.b_2.b_3.a
            } else {
                val fromParams = height - verticalPadding
                if (fromParams > 0) {
                    coil.size.b_2.a_2(fromParams)
                } else {
                    val fromView = viewHeight - verticalPadding
                    if (fromView > 0) coil.size.b_2.a_2(fromView) else null
                }
            }
            if (heightDimension == null) {
                return null
            }
            return coil.size.f_2(widthDimension, heightDimension)
        }

@JvmStatic
fun w(functionName: String, function: lb.a_2, contentName: String, content: lb.p_2, composer: androidx.compose.runtime.e_2, key: Int): ComposerImpl {
            return composer.q(key)
        }

@JvmStatic
fun x(j: Long, policy: m1_2): ParcelableSnapshotMutableState {
            return g6.a_2.m0(androidx.compose.ui.graphics.t_2(j), policy)
        }

@JvmStatic
fun y(materialTextView: MaterialTextView, str: String, i: Int): Int? {
            val context = materialTextView.context
            return ad.f_2.a(context, i)
        }

@JvmStatic
fun z(entry: zzbl, count: Int, list: ArrayList<Any?>, position: Int): Any? {
            e4_2.h(entry.name, count, list)
            // The list is read only after e4_2.h has been given the entry's name, count and list;
            // a position outside the list throws IndexOutOfBoundsException.
            return list[position]
        }

@JvmStatic
fun e(element: androidx.compose.ui.d.b_2, o: Any?, operation: lb.p_2): Any? {
            return operation.invoke(o, element)
        }

@JvmStatic
fun a(element: androidx.compose.ui.d.b_2, predicate: lb.l_2): Boolean {
            // The predicate's result is cast to Boolean, so a predicate returning anything else
            // throws ClassCastException.
            return predicate.invoke(element) as Boolean
        }

@JvmStatic
fun f(animation: r0, initialValue: androidx.compose.animation.core.k_2, targetValue: androidx.compose.animation.core.k_2, velocity: androidx.compose.animation.core.k_2?): Long {
            val offset = animation.c()
            // Sums g() and c() and scales by 1,000,000; e.g. 300 and 50 give 350,000,000.
            return (animation.g() + offset) * 1000000L
        }

@JvmStatic
fun g(n: Int, n2: Int, h0_: h0_2, alignmentLines: Map<*, *>, placementBlock: lb.l_2): g0_2 {
            return g0_2(n, n2, h0_, alignmentLines, placementBlock)
        }

@JvmStatic
fun h(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun i(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun j(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun k(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun l(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun m(owner: androidx.lifecycle.t_2) {
        }

@JvmStatic
fun n(density: q0.c_2, f: Float): Int {
            val fWidth = density.f0(f)
            // isInfinite is true for both signs, so positive and negative infinity both become
            // Int.MAX_VALUE, while finite values and NaN go to b5.e_2.T.
            return if (fWidth.isInfinite()) {
                Int.MAX_VALUE
                } else b5.e_2.T(fWidth)
        }

@JvmStatic
fun p(density: q0.c_2, j: Long): Float {
            // The unit read from j through q0.l_2.b must equal 4294967296L, or
            // IllegalStateException is thrown before any scaling.
            if (!q0.m_2.a(q0.l_2.b(j), 4294967296L)) {
                throw IllegalStateException(
                    "Only Sp can convert to Px"
                )
            }
            val value = q0.l_2.c(j)
            val scaled = density.d0() * value
            // The raw value is scaled by d0() and then by getDensity(); e.g. 14 with d0() of 1.5
            // and density 2 gives 42.
            return density.getDensity() * scaled
        }

@JvmStatic
fun s(canvas: androidx.compose.ui.graphics.q_2, path: f0_2) {
            canvas.p(path, 1)
        }

@JvmStatic
fun t(h0_: h0_2, i: Int, i2: Int, placementBlock: lb.l_2): androidx.compose.ui.layout.f0_2 {
            return h0_.P(i, i2, kotlin.collections.b0_2.H(), placementBlock)
        }

@JvmStatic
fun u(value: Float, origin: Float, factor: Float, offset: Float): Float {
            // Shifts by origin, scales, then adds offset; e.g. value 5, origin 2, factor 3, offset
            // 1 gives 10.
            return (value - origin) * factor + offset
        }

@JvmStatic
fun v(value: u_2, n: Int, n2: Int): Int {
            // Mixes the hash with n and n2 in Int arithmetic, which wraps silently on overflow;
            // e.g. hash 7, n 3, n2 31 gives 310.
            return (value.hashCode() + n) * n2
        }
    }
}
