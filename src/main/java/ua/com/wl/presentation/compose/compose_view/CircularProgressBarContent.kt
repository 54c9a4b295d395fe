package ua.com.wl.presentation.compose.compose_view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.uployal.juicebar.R
import ua.com.wl.presentation.compose.mediumTextStyle

/**
 * Customizable circular progress bar.
 * The components parameters:
 * [modifier], [Modifier] - contains modifier for the component.
 * [progress], Float - contains the current progress of the component.
 * [textStyle], [TextStyle] - contains style of the progress text.
 * [remainingStrokeWidth], [Dp] - contains width of the remaining part of the component.
 * [progressStrokeWidth], [Dp] - contains width of the component filling part.
 * [size], [Dp] - contains size of the component.
 * [animationDuration], Int - contains duration of the animation while progress changing.
 * [animationDelay], Int - contains animation delay while progress changing.
 * [foregroundIndicatorColor], [Color] - contains color of the component filling part.
 * [backgroundIndicatorColor], [Color] - contains color of the remaining part of the component.
 */
@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    textStyle: TextStyle = mediumTextStyle(FontWeight.Medium),
    remainingStrokeWidth: Dp = dimensionResource(id = R.dimen.circular_progress_background_stroke_width),
    progressStrokeWidth: Dp = dimensionResource(id = R.dimen.circular_progress_main_stroke_width),
    size: Dp = 70.dp,
    animationDuration: Int = 0,
    animationDelay: Int = 0,
    foregroundIndicatorColor: Color = colorResource(id = R.color.color_branded),
    backgroundIndicatorColor: Color = colorResource(id = R.color.color_thirty)
) {
    // Starts at 0 and survives recreation, so the first show animates from 0 up to progress rather
    // than drawing it at once.
    var currentProgress by rememberSaveable {
        mutableStateOf(0f)
    }
    // With the default duration and delay of 0, the value jumps straight to the target without
    // animating.
    val animateProgress = animateFloatAsState(
        targetValue = currentProgress,
        animationSpec = tween(
            durationMillis = animationDuration,
            delayMillis = animationDelay
        )
    )
    // Keyed on progress, so this runs when entering composition and again whenever progress
    // changes.
    LaunchedEffect(progress) {
        currentProgress = progress
    }
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(size)) {
            drawCircle(
                color = backgroundIndicatorColor,
                radius = size.toPx() / 2,
                style = Stroke(remainingStrokeWidth.toPx(), cap = StrokeCap.Round)
            )
            // Progress is a percentage. For example, 25 gives a sweep of 25 / 100 * 360 = 90
            // degrees. A start angle of -90 begins the arc at the top.
            drawArc(
                color = foregroundIndicatorColor,
                startAngle = -90f,
                sweepAngle = animateProgress.value / 100 * 360,
                useCenter = false,
                style = Stroke(progressStrokeWidth.toPx(), cap = StrokeCap.Square)
            )
        }

        // toInt truncates, so 99.7 is shown as "99%".
        Text(
            text = "${animateProgress.value.toInt()}%",
            style = textStyle
        )
    }
}
