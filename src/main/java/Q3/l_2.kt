// androidx.compose.ui.draw.ClipKt
package Q3

import Y.o_2
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object l_2 {
    /**
     * Returns a new wrapper with the clip chained after the given modifier.
     */
    @JvmStatic fun n(modifier: o_2, shape: Shape): o_2 = o_2(modifier.m.clip(shape))
}
