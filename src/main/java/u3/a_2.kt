// androidx.compose.ui.geometry.OffsetKt
package u3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.packFloats

object a_2 {
    /**
     * The result is packFloats(x, y): x's bits in the high half of the Long and y's in the low
     * half.
     */
    @JvmStatic fun a(x: Float, y: Float): Long = Offset(x, y).let { packFloats(it.x, it.y) }
}
