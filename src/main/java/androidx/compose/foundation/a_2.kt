// androidx.compose.foundation.BackgroundKt and ClickableKt
package androidx.compose.foundation

import Y.o_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    /**
     * Paints the boxed brush behind the content with the default rectangle shape.
     */
    @JvmStatic fun a(modifier: o_2, brush: f0.S_2): o_2 = o_2(modifier.m.background(brush.a))

    /**
     * color is a packed Color value, turned back with toULong.
     */
    @JvmStatic fun b(modifier: o_2, color: Long, shape: Shape): o_2 = o_2(modifier.m.background(Color(color.toULong()), shape))

    /**
     * Takes the color before the modifier, unlike b, and paints with the default rectangle shape.
     */
    @JvmStatic fun c(color: Long, modifier: o_2): o_2 = o_2(modifier.m.background(Color(color.toULong())))

    /**
     * Shows no indication, and the result of onClick is dropped; mask bit 4 forces enabled to
     * true.
     */
    @JvmStatic fun d(modifier: o_2, source: MutableInteractionSource, enabled: Boolean, onClick: Function0<Any?>, mask: Int): o_2 =
        o_2(modifier.m.clickable(source, null, if (mask and 4 != 0) true else enabled) { onClick.invoke() })
}
