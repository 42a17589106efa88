// androidx.compose.ui.graphics.Color (boxed)
package f0

import androidx.compose.ui.graphics.Color

/**
 * Boxes a packed Color value; T1.A_2 reads field a for gradient stops.
 */
class t_2(@JvmField val a: Long) {
    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val e: Long = Color.White.value.toLong()
        @JvmField val h: Long = Color.Transparent.value.toLong()

        @JvmStatic fun a(color: Long): t_2 = t_2(color)

        /**
         * Keeps the color's channels and replaces only its alpha, e.g. b(0.5f, white) gives
         * half-transparent white.
         */
        @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
