// androidx.compose.foundation.layout.ColumnKt
package w;

import androidx.compose.foundation.layout.ColumnKt;

public final class u {
    public static w_2 a(d0_2 arrangement, Y.e_2 alignment, M.q_2 composer, int changed) {
        // Column counterpart of the row builder: it uses the vertical part `v` with the alignment
        // and returns the policy through sync.
        w_2 policy = new w_2(ColumnKt.columnMeasurePolicy(arrangement.v, alignment.a, composer.composer, changed));
        return composer.sync(policy);
    }
}
