// androidx.compose.ui.graphics.Shape (RectangleShape), with Brush.Companion's gradients
package T1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import f0.S_2
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import f0.t_2

/**
 * Forwards every Shape member to the wrapped shape; f0.o_2 holds a rectangle one.
 */
class A_2(shape: Shape) : Shape by shape {
    companion object {
        /**
         * Mask bit 2 starts the gradient at y 0 and bit 4 runs it to positive infinity, so it
         * reaches the bottom of the drawn area; each t_2 holds a packed color.
         */
        @JvmStatic fun D(colors: List<t_2>, startY: Float, endY: Float, mask: Int): S_2 = S_2(Brush.verticalGradient(
            colors.map { Color(it.a.toULong()) }, if (mask and 2 != 0) 0f else startY,
            if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY))

        /**
         * center is x in the high 32 bits and y in the low, so packFloats(10f, 20f) centers the
         * gradient at (10, 20).
         */
        @JvmStatic fun C(colors: List<t_2>, center: Long, radius: Float): S_2 = S_2(Brush.radialGradient(
            colors.map { Color(it.a.toULong()) }, Offset(unpackFloat1(center), unpackFloat2(center)),
            radius))
    }
}
