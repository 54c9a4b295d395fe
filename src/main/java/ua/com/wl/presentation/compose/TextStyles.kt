@file:JvmName("ComposeTextStyles")

package ua.com.wl.presentation.compose

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import io.uployal.juicebar.R

/*
 * The app's Compose text styles: colour and size from resources (so qualifiers can change them),
 * the default font family, and the weight the caller gives (normal when none). TextStylesKt.java
 * is the compiled form of these; Kotlin can't call it as composables, so they stand here.
 */

@Composable
private fun textStyle(@ColorRes color: Int, @DimenRes size: Int, weight: FontWeight): TextStyle =
    TextStyle(
        color = colorResource(color),
        fontSize = with(LocalDensity.current) { dimensionResource(size).toSp() },
        fontWeight = weight,
        fontFamily = FontFamily.Default
    )

@Composable
fun regularTextStyle(weight: FontWeight = FontWeight.Normal): TextStyle =
    textStyle(R.color.color_text_primary, R.dimen.text_size_regular, weight)

@Composable
fun mediumTextStyle(weight: FontWeight = FontWeight.Normal): TextStyle =
    textStyle(R.color.color_text_primary, R.dimen.text_size_medium, weight)

@Composable
fun smallGreyTextStyle(): TextStyle =
    textStyle(R.color.color_text_grey, R.dimen.text_size_small, FontWeight.Normal)

@Composable
fun largeGreyTextStyle(): TextStyle =
    textStyle(R.color.color_text_grey, R.dimen.text_size_large, FontWeight.Normal)

@Composable
fun xLargeTextStyle(weight: FontWeight): TextStyle =
    textStyle(R.color.color_text_primary, R.dimen.text_size_x_large, weight)

/** A title: the large size in the primary text colour. */
@Composable
fun titleTextStyle(weight: FontWeight = FontWeight.Normal): TextStyle =
    textStyle(R.color.color_text_primary, R.dimen.text_size_large, weight)

/** Body text in the primary text colour. */
@Composable
fun primaryTextStyle(weight: FontWeight = FontWeight.Normal): TextStyle =
    textStyle(R.color.color_text_primary, R.dimen.text_size_regular, weight)

/** An error line: the regular size in red. */
@Composable
fun errorTextStyle(): TextStyle =
    textStyle(R.color.color_secondary_red, R.dimen.text_size_regular, FontWeight.Normal)
