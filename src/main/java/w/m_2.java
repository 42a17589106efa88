// androidx.compose.foundation.layout.BoxKt
package w;

import androidx.compose.foundation.layout.BoxKt;

public final class m_2 {
    /**
     * Wraps Box's measure policy for the alignment. When propagateMinConstraints is true, the
     * incoming minimum constraints pass on to the content.
     */
    public static v0.G_2 e(Y.g_2 alignment, boolean propagateMinConstraints) {
        return new v0.G_2(BoxKt.maybeCachedBoxMeasurePolicy(alignment.a, propagateMinConstraints));
    }

    public static void a(Y.o_2 modifier, M.q_2 composer, int changed) {
        // Draws an empty Box with the modifier held in `m`, then calls sync with null because Box
        // returns no value.
        BoxKt.Box(modifier.m, composer.composer, changed);
        composer.sync(null);
    }
}
