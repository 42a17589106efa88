// ShadowKt, with FontWeight.Companion's Black getter
package android.support.v4.media.session

import Y.o_2
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object b_2 {
    /**
     * Clips to the shape only when elevation is above zero; both colors are packed Color values.
     */
    @JvmStatic fun L(modifier: o_2, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, mask: Int): o_2 =
        o_2(modifier.m.shadow(elevation.dp, shape, elevation > 0f, Color(ambientColor.toULong()), Color(spotColor.toULong())))

    /**
     * Builds a new boxed black weight on each call rather than returning L0.k_2.r.
     */
    @JvmStatic fun n(): L0.k_2 = L0.k_2(FontWeight.Black)
}
