package ua.com.wl.utils

import android.content.Context
import android.graphics.ColorFilter
import androidx.core.content.ContextCompat
import io.uployal.juicebar.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/** Recolours the layers of a Lottie animation, one key path at a time. */
object LottieTintUtils {

    /** Draws every shape under [keyPath] in [color]. */
    fun applyColorFilter(lottieAnimationView: LottieAnimationView, color: Int, keyPath: KeyPath) {
        lottieAnimationView.addValueCallback(
            keyPath,
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
        )
    }

    fun applyTint(lottieAnimationView: LottieAnimationView, color: Int, keyPath: KeyPath) =
        applyColorFilter(lottieAnimationView, color, keyPath)

    fun tint(lottieAnimationView: LottieAnimationView, color: Int, keyPath: KeyPath) =
        applyColorFilter(lottieAnimationView, color, keyPath)

    /** Draws every shape under [keyPath] in the app's brand colour. */
    fun applyTint(lottieAnimationView: LottieAnimationView, keyPath: KeyPath, context: Context) =
        applyColorFilter(lottieAnimationView, ContextCompat.getColor(context, R.color.color_branded), keyPath)

    /** Takes every colour filter off the animation, so it draws in its own colours again. */
    @Suppress("UNUSED_PARAMETER")
    fun clearTint(lottieAnimationView: LottieAnimationView, context: Context) {
        lottieAnimationView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            null as LottieValueCallback<ColorFilter>?
        )
    }
}

/** See [LottieTintUtils.clearTint]. */
fun LottieAnimationView.clearTint(context: Context) = LottieTintUtils.clearTint(this, context)
