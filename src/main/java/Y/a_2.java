// androidx.compose.ui.ComposedModifierKt
package Y;

import androidx.compose.ui.ComposedModifierKt;

public final class a_2 {
    public static o_2 d(M.q_2 c, o_2 modifier) {
        // Materializes composed modifiers against the current composer, then refreshes c's cached
        // state.
        return c.sync(new o_2(ComposedModifierKt.materializeModifier(c.composer, modifier.m)));
    }
}
