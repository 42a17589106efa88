// androidx.compose.foundation.BorderStrokeKt
package p1

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object j_2 {
    /**
     * Builds a solid-color stroke of width dp, boxed so p0.g_2.d can apply it.
     */
    @JvmStatic fun a(width: Float, color: Long): r.t_2 = r.t_2(BorderStroke(width.dp, Color(color.toULong())))
}
