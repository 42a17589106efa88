// Key_androidKt, with BorderKt
package p0

import Y.o_2
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.unit.dp

object g_2 {
    /**
     * Maps a platform key code to a Compose key code, so it can be compared with p0.a_2's
     * constants.
     */
    @JvmStatic fun a(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode

    /**
     * Takes width and brush from the BorderStroke boxed in r.t_2.
     */
    @JvmStatic fun d(modifier: o_2, border: r.t_2, shape: Shape): o_2 = o_2(modifier.m.border(border.stroke, shape))

    /**
     * width is in dp and color a packed Color value.
     */
    @JvmStatic fun e(modifier: o_2, width: Float, color: Long, shape: Shape): o_2 =
        o_2(modifier.m.border(width.dp, Color(color.toULong()), shape))

    /**
     * Same as e with a gradient brush in place of a solid color.
     */
    @JvmStatic fun f(modifier: o_2, width: Float, brush: f0.S_2, shape: Shape): o_2 = o_2(modifier.m.border(width.dp, brush.a, shape))
}
