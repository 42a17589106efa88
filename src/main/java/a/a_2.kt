// TextUnitKt (sp), CornerRadiusKt, SizeKt, RotateKt
package a

import Y.o_2
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.packFloats

object a_2 {
    /** A TextUnit packs its type (Sp = 1 shl 32) with the float bits of its value. */
    @JvmStatic fun Q(value: Double): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic fun R(value: Int): Long = Q(value.toDouble())

    @JvmStatic fun f(x: Float, y: Float): Long = CornerRadius(x, y).let { packFloats(it.x, it.y) }

    @JvmStatic fun l(width: Float, height: Float): Long = Size(width, height).let { packFloats(it.width, it.height) }

    @JvmStatic fun h0(modifier: o_2, degrees: Float): o_2 = o_2(modifier.m.rotate(degrees))
}
