// androidx.compose.ui.graphics.drawscope.Stroke
package h0

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

class h_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    /**
     * Mask bit 2 takes the default miter, bit 4 a butt cap and bit 8 a miter join; otherwise cap 1
     * is round, 2 square, join 1 round, 2 bevel, and other codes fall back to butt and miter.
     */
    @JvmField val a = Stroke(width, if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        if (mask and 4 != 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else if (cap == 2) StrokeCap.Square else StrokeCap.Butt,
        if (mask and 8 != 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else if (join == 2) StrokeJoin.Bevel else StrokeJoin.Miter)
}
