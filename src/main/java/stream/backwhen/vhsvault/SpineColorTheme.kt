package stream.backwhen.vhsvault

import androidx.compose.ui.graphics.Color

/** Holds the theme definition for VHS spine rendering. */
internal data class SpineColorTheme(
    @get:JvmName("getBgStart_0d7_KjU") val bgStart: Color,
    @get:JvmName("getBgEnd_0d7_KjU") val bgEnd: Color,
    @get:JvmName("getAccent_0d7_KjU") val accent: Color,
    @get:JvmName("getTitleColor_0d7_KjU") val titleColor: Color,
    @get:JvmName("getBadgeBg_0d7_KjU") val badgeBg: Color,
    @get:JvmName("getBadgeText_0d7_KjU") val badgeText: Color,
    val studio: String,
    @get:JvmName("getPhotoBorder_0d7_KjU") val photoBorder: Color,
    val isLight: Boolean,
) {
    /** The constructor Java calls: packed colours and a trailing marker, as Kotlin's default constructor takes. */
    constructor(bgStart: Long, bgEnd: Long, accent: Long, titleColor: Long, badgeBg: Long, badgeText: Long, studio: String,
        photoBorder: Long, isLight: Boolean, marker: Any?) : this(Color(bgStart.toULong()), Color(bgEnd.toULong()),
        Color(accent.toULong()), Color(titleColor.toULong()), Color(badgeBg.toULong()), Color(badgeText.toULong()), studio,
        Color(photoBorder.toULong()), isLight)
}
