// androidx.compose.ui.Alignment.Companion
package Y

import androidx.compose.ui.Alignment

object b_2 {
    /**
     * Two-axis alignments are boxed as g_2, vertical-only ones as f_2 and horizontal-only ones as
     * e_2.
     */
    @JvmField val k = g_2(Alignment.TopStart)
    @JvmField val n = g_2(Alignment.CenterStart)
    @JvmField val p = g_2(Alignment.CenterEnd)
    @JvmField val s = g_2(Alignment.BottomEnd)
    @JvmField val u = f_2(Alignment.CenterVertically)
    @JvmField val v = e_2(Alignment.Start)
    @JvmField val x = e_2(Alignment.End)
}
