// androidx.compose.foundation.layout.SpacerKt
package w;

import androidx.compose.foundation.layout.SpacerKt;

public final class b_2 {
    public static void c(M.q_2 composer, Y.o_2 modifier) {
        // Draws a Spacer with the modifier held in `m` and zero flags, then calls sync with null,
        // since Spacer returns no value.
        SpacerKt.Spacer(modifier.m, composer.composer, 0);
        composer.sync(null);
    }
}
