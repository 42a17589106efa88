// androidx.compose.foundation.layout.RowKt
package w;

import androidx.compose.foundation.layout.RowKt;

public final class a0_2 {
    public static b0_2 b(d0_2 arrangement, Y.f_2 alignment, M.q_2 composer, int changed) {
        // Only the arrangement's horizontal part `h` is used, together with the alignment's `a`.
        // The policy is returned through composer.sync.
        b0_2 policy = new b0_2(RowKt.rowMeasurePolicy(arrangement.h, alignment.a, composer.composer, changed));
        return composer.sync(policy);
    }
}
