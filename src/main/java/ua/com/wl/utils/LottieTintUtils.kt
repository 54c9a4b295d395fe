package ua.com.wl.utils

import android.graphics.ColorFilter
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
}
