// androidx.compose.ui.graphics.ColorKt, RectangleShapeKt, AndroidPath_androidKt, Color.Companion
package f0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape

object o_2 {
    /**
     * A shared rectangle shape, wrapped once.
     */
    @JvmField val a_3: T1.A_2 = T1.A_2(RectangleShape)

    /**
     * Only the low 32 bits are read as ARGB; the result is Color's packed value, which other code
     * turns back with toULong.
     */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic fun c(argb: Int): Long = Color(argb).value.toLong()

    /**
     * A new empty path on each call.
     */
    @JvmStatic fun g(): i_2 = i_2(Path())

    /**
     * s and t return black and white as packed values.
     */
    @JvmStatic fun s(): Long = Color.Black.value.toLong()

    @JvmStatic fun t(): Long = Color.White.value.toLong()
}
