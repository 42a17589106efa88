// androidx.compose.foundation.BorderStroke
package r

import androidx.compose.foundation.BorderStroke

class t_2(internal val stroke: BorderStroke) {
    /**
     * Width as a dp float and the brush boxed as f0.S_2, both read once when the wrapper is built.
     */
    @JvmField val a: Float = stroke.width.value
    @JvmField val b: f0.S_2 = f0.S_2(stroke.brush)
}
