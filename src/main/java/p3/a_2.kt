// androidx.compose.foundation.CanvasKt
package p3

import M.q_2
import M.run
import Y.o_2
import androidx.compose.foundation.Canvas

object a_2 {
    /**
     * Each draw pass wraps the DrawScope in a new h0.e_2 before onDraw runs; its return value is
     * dropped.
     */
    @JvmStatic fun a(modifier: o_2, onDraw: Function1<Any?, Any?>, c: q_2, changed: Int) = c.run {
        Canvas(modifier.m) { onDraw.invoke(h0.e_2(this)) }
    }
}
