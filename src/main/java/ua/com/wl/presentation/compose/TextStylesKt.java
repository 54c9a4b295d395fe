/*
 * Composable factories for the app's text styles. Each method runs in a fixed order: it calls
 * composer.f with its own constant, resolves a color resource, turns a dimension resource into a
 * font size through p_2.I and c_2.F, and gets the font family from DbUtil.fontFamily. It then
 * builds a TextStyle and calls composer.G before returning. The methods differ only in the color
 * resource (primary or grey), the size resource and how the weight is chosen.
 */
package ua.com.wl.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.l_2;
import androidx.compose.ui.text.font.m_2;

import com.google.android.play.core.appupdate.p_2;

import g0.c_2;

import g6.DbUtil;

import io.uployal.juicebar.R;

import k0.ColorResolver;

import lb.ComposerOperation;

public final class TextStylesKt {
  // Bit 0 of defaults selects the default font weight instead of the given one.
  public static final TextStyle regularTextStyle(FontWeight fontWeight, Composer composer, int defaults) {
    composer.f(353067900);
    // Only the lowest bit counts. With defaults 1 or 3 the passed weight is ignored, and with 0 or
    // 2 it is used.
    FontWeight weight = (defaults & 1) != 0 ? FontWeight.x : fontWeight;
    ComposerOperation composerOperation = ComposerKt.a;
    // The color is resolved from the resource through the current composer on every call, so it
    // follows the active resources.
    long color = ColorResolver.resolve(R.color.color_text_primary, composer);
    long fontSize = c_2.F(p_2.I(R.dimen.text_size_regular, composer), composer);
    m_2 fontFamily = DbUtil.fontFamily(l_2.a());
    // Only color, size, weight and font family vary between these styles. The remaining arguments
    // are identical literals in every method of this class.
    TextStyle textStyle = new TextStyle(color, fontSize, weight, null, fontFamily, 0L, null, null, 0L, 4194264, 0);
    composer.G();
    return textStyle;
  }

  // Bit 0 of defaults selects the default font weight instead of the given one.
  public static final TextStyle mediumTextStyle(FontWeight fontWeight, Composer composer, int defaults) {
    composer.f(-137591807);
    // Same weight rule as regularTextStyle; only the size resource and the composer.f constant
    // differ.
    FontWeight weight = (defaults & 1) != 0 ? FontWeight.x : fontWeight;
    ComposerOperation composerOperation = ComposerKt.a;
    long color = ColorResolver.resolve(R.color.color_text_primary, composer);
    long fontSize = c_2.F(p_2.I(R.dimen.text_size_medium, composer), composer);
    m_2 fontFamily = DbUtil.fontFamily(l_2.a());
    TextStyle textStyle = new TextStyle(color, fontSize, weight, null, fontFamily, 0L, null, null, 0L, 4194264, 0);
    composer.G();
    return textStyle;
  }

  public static final TextStyle smallGreyTextStyle(Composer composer) {
    composer.f(-2132488267);
    // Grey styles take no weight argument and always use FontWeight.x.
    FontWeight fontWeight = FontWeight.x;
    ComposerOperation composerOperation = ComposerKt.a;
    long color = ColorResolver.resolve(R.color.color_text_grey, composer);
    long fontSize = c_2.F(p_2.I(R.dimen.text_size_small, composer), composer);
    m_2 fontFamily = DbUtil.fontFamily(l_2.a());
    TextStyle textStyle = new TextStyle(color, fontSize, fontWeight, null, fontFamily, 0L, null, null, 0L, 4194264, 0);
    composer.G();
    return textStyle;
  }

  public static final TextStyle largeGreyTextStyle(Composer composer) {
    composer.f(2026124265);
    // Differs from smallGreyTextStyle only in the large size resource and the composer.f constant.
    FontWeight fontWeight = FontWeight.x;
    ComposerOperation composerOperation = ComposerKt.a;
    long color = ColorResolver.resolve(R.color.color_text_grey, composer);
    long fontSize = c_2.F(p_2.I(R.dimen.text_size_large, composer), composer);
    m_2 fontFamily = DbUtil.fontFamily(l_2.a());
    TextStyle textStyle = new TextStyle(color, fontSize, fontWeight, null, fontFamily, 0L, null, null, 0L, 4194264, 0);
    composer.G();
    return textStyle;
  }

  public static final TextStyle xLargeTextStyle(FontWeight fontWeight, Composer composer) {
    // There is no defaults mask here, so the caller's weight always goes straight into the style.
    composer.f(-518264145);
    ComposerOperation composerOperation = ComposerKt.a;
    long color = ColorResolver.resolve(R.color.color_text_primary, composer);
    long fontSize = c_2.F(p_2.I(R.dimen.text_size_x_large, composer), composer);
    m_2 fontFamily = DbUtil.fontFamily(l_2.a());
    TextStyle textStyle = new TextStyle(color, fontSize, fontWeight, null, fontFamily, 0L, null, null, 0L, 4194264, 0);
    composer.G();
    return textStyle;
  }
}
