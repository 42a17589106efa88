// androidx.compose.foundation.layout.Arrangement
package w

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object h_2 {
    /**
     * `a` has only a horizontal part and `b` only a vertical part, so `a` suits rows and `b` suits
     * columns.
     */
    @JvmField val a = d0_2(Arrangement.Start, null)
    @JvmField val b = d0_2(null, Arrangement.Top)
    @JvmField val c = c_2(Arrangement.Center)
    @JvmField val d = c_2(Arrangement.SpaceBetween)

    /**
     * a() and b() return the shared Center and SpaceBetween instances instead of new ones.
     */
    @JvmStatic fun a(): c_2 = c

    @JvmStatic fun b(): c_2 = d

    /**
     * Each call builds a new spaced arrangement. For example, i(8f) gives spacedBy(8.dp).
     */
    @JvmStatic fun i(space: Float): c_2 = c_2(Arrangement.spacedBy(space.dp))
}
