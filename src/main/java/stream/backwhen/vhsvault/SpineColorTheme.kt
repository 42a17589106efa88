package stream.backwhen.vhsvault

import androidx.compose.ui.graphics.Color

/** Holds the theme definition for VHS spine rendering. */
internal data class SpineColorTheme(
    val bgStart: Color,
    val bgEnd: Color,
    val accent: Color,
    val titleColor: Color,
    val badgeBg: Color,
    val badgeText: Color,
    val studio: String,
    val photoBorder: Color,
    val isLight: Boolean,
)
