// androidx.compose.ui.geometry.Size
package e0

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

object f_2 {
    /**
     * Width comes from the high 32 bits of a packed size; b returns height from the low.
     */
    @JvmStatic fun d(size: Long): Float = unpackFloat1(size)

    @JvmStatic fun b(size: Long): Float = unpackFloat2(size)
}
