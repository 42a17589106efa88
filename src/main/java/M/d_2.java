// ComposablesKt, SnapshotStateKt, Updater, RecomposeScopeImplKt
package M;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class d_2 {
    /**
     * Reads the key hash live from the composer, not from q_2's cached field P.
     */
    public static int F(q_2 c) {
        return c.composer.getCompoundKeyHash();
    }

    /**
     * The policy decides when a write counts as a change and notifies readers.
     */
    public static e0_2 M(Object value, SnapshotMutationPolicy<Object> policy) {
        return new e0_2(SnapshotStateKt.mutableStateOf(value, policy));
    }

    /**
     * Like M with structural equality, so writing an equal value notifies no reader.
     */
    public static e0_2 N(Object value) {
        return new e0_2(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** Updater.set(value, block); a shim value is unwrapped before it reaches the node. */
    public static void U(q_2 c, Object value, x0.h_2 block) {
        // Modifier, composition-local map and v0.G_2 boxes are unwrapped, so the slot and the node
        // see the library objects.
        Object v = value instanceof Y.o_2 ? ((Y.o_2) value).m : value instanceof p0_2 ? ((p0_2) value).a
                : value instanceof v0.G_2 ? ((v0.G_2) value).a : value;
        Composer composer = c.composer;
        // The block runs while inserting, or when the value differs by equals from the one
        // remembered here; an equal value on recomposition leaves the node alone.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), v)) {
            composer.updateRememberedValue(v);
            composer.apply(v, block.a);
        }
        // Refreshes c's cached inserting flag and key hash after the slot read and write.
        c.sync(null);
    }

    /**
     * Delegates to the runtime's helper for changed flags passed on to a recomposed call.
     */
    public static int Y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
