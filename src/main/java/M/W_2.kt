// Composer.Empty's type, and the holder of structuralEqualityPolicy()
package M

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

class W_2 {
    companion object {
        @JvmField val p: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}
