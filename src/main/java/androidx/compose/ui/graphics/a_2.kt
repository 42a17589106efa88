// androidx.compose.ui.graphics.GraphicsLayerModifierKt
package androidx.compose.ui.graphics

import Y.o_2

object a_2 {
    /**
     * Each layer update wraps the scope in a new f0.M_2 before block runs.
     */
    @JvmStatic fun a(modifier: o_2, block: Function1<Any?, Any?>): o_2 = o_2(modifier.m.graphicsLayer { block.invoke(f0.M_2(this)) })
}
