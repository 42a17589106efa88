// androidx.compose.animation.core.AnimateAsStateKt
package q

import M.V0_2
import M.q_2
import M.run
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object g_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(targetDp: Float, spec: AnimationSpec<*>, label: String, c: q_2): V0_2 {
        // The cast checks only that spec is an AnimationSpec, not what it animates.
        val state = c.run { animateDpAsState(targetDp.dp, spec as AnimationSpec<Dp>, label) }
        return object : V0_2 {
            /**
             * Each read boxes the current dp float in a new S0.e_2, so readers see the value at
             * the moment of reading.
             */
            override val value: Any get() = S0.e_2(state.value.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(target: Float, spec: AnimationSpec<*>, label: String, c: q_2): V0_2 {
        // 0.01f is the visibility threshold: the animation settles once within that distance of
        // the target.
        val state: State<Float> = c.run { animateFloatAsState(target, spec as AnimationSpec<Float>, 0.01f, label) }
        return object : V0_2 {
            /**
             * Reads through to the animated state on every access and returns the Float boxed.
             */
            override val value: Any get() = state.value
        }
    }
}
