// androidx.compose.ui.graphics.drawscope.DrawScope
package h0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * Wraps a DrawScope for Canvas callers; h0.d_2 draws through its scope field.
 */
class e_2(@JvmField val scope: DrawScope) {
    /**
     * Packs the drawing area's width into the high bits and its height into the low.
     */
    fun g(): Long = scope.size.let { packFloats(it.width, it.height) }

    /**
     * Cap codes: 1 round, 2 square, anything else butt; the line has no path effect and blends
     * with SrcOver.
     */
    fun D(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: ColorFilter?,
            blendMode: Int) = scope.drawLine(Color(color.toULong()), offset(start), offset(end), strokeWidth,
        if (cap == 1) StrokeCap.Round else if (cap == 2) StrokeCap.Square else StrokeCap.Butt, null, alpha, colorFilter,
        BlendMode.SrcOver)

    /**
     * Uses the scope's density, e.g. 4 dp at density 2.5 gives 10 px.
     */
    fun I(dp: Float): Float = with(scope) { dp.dp.toPx() }
}

/**
 * Shared by d_2: x from the high 32 bits, y from the low.
 */
internal fun offset(packed: Long) = Offset(unpackFloat1(packed), unpackFloat2(packed))
