// androidx.compose.foundation.layout.SizeKt, PaddingKt and OffsetKt
package androidx.compose.foundation.layout

import Y.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /**
     * Fill modifiers that start from the empty Modifier, built once; e and f append the same fills
     * to a given chain.
     */
    @JvmField val b = o_2(Modifier.fillMaxHeight())
    @JvmField val c = o_2(Modifier.fillMaxSize())

    @JvmStatic fun e(modifier: o_2): o_2 = o_2(modifier.m.fillMaxHeight())

    @JvmStatic fun f(modifier: o_2): o_2 = o_2(modifier.m.fillMaxSize())

    /**
     * fraction is a share of the available width, e.g. 0.5f takes half.
     */
    @JvmStatic fun g(modifier: o_2, fraction: Float): o_2 = o_2(modifier.m.fillMaxWidth(fraction))

    /**
     * All sizes, paddings and offsets in this object are read as dp.
     */
    @JvmStatic fun i(modifier: o_2, height: Float): o_2 = o_2(modifier.m.height(height.dp))

    @JvmStatic fun l(modifier: o_2, x: Float): o_2 = o_2(modifier.m.offset(x = x.dp))

    @JvmStatic fun n(modifier: o_2, horizontal: Float, vertical: Float): o_2 =
        o_2(modifier.m.padding(horizontal.dp, vertical.dp))

    /**
     * Mask bit 1 zeroes the horizontal padding and bit 2 the vertical, e.g. o(m, 8f, 4f, 2) pads 8
     * dp on both sides and nothing above or below.
     */
    @JvmStatic fun o(modifier: o_2, horizontal: Float, vertical: Float, mask: Int): o_2 =
        n(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    @JvmStatic fun p(modifier: o_2, start: Float, top: Float, end: Float, bottom: Float): o_2 =
        o_2(modifier.m.padding(start.dp, top.dp, end.dp, bottom.dp))

    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom in that order, e.g. mask 5 keeps only top
     * and bottom.
     */
    @JvmStatic fun q(modifier: o_2, start: Float, top: Float, end: Float, bottom: Float, mask: Int): o_2 =
        p(modifier, if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top,
            if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom)

    /**
     * Sets a preferred width and height together.
     */
    @JvmStatic fun t(modifier: o_2, width: Float, height: Float): o_2 = o_2(modifier.m.size(width.dp, height.dp))

    @JvmStatic fun w(modifier: o_2, width: Float): o_2 = o_2(modifier.m.width(width.dp))
}
