// androidx.compose.ui.geometry.Offset (boxed)
package e0

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class c_2(@JvmField val a: Long) {
    companion object {
        /**
         * x comes from the high 32 bits of a packed offset; e reads y from the low bits.
         */
        @JvmStatic fun d(offset: Long): Float = unpackFloat1(offset)

        @JvmStatic fun e(offset: Long): Float = unpackFloat2(offset)
    }
}
