// androidx.compose.foundation.shape.RoundedCornerShapeKt
package B

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    /**
     * Rounds all four corners by one radius, read as dp.
     */
    @JvmStatic fun a(size: Float): d_2 = d_2(RoundedCornerShape(size.dp))

    /**
     * Only the start side is rounded, e.g. b(8f, 4f) gives 8 dp top-start, 4 dp bottom-start and
     * square end corners.
     */
    @JvmStatic fun b(topStart: Float, bottomStart: Float): d_2 =
        d_2(RoundedCornerShape(topStart = topStart.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = bottomStart.dp))
}
