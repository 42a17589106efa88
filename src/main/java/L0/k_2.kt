// androidx.compose.ui.text.font.FontWeight
package L0

import androidx.compose.ui.text.font.FontWeight

/**
 * Boxes a FontWeight; J.n_2.a reads field a back out for Text.
 */
class k_2(@JvmField val a: FontWeight) {
    companion object {
        /**
         * Shared instances made once; b_2.n builds its own black weight instead of reusing r.
         */
        @JvmField val p = k_2(FontWeight.Bold)
        @JvmField val q = k_2(FontWeight.ExtraBold)
        @JvmField val r = k_2(FontWeight.Black)
    }
}
