// androidx.compose.runtime.MutableState
package M

import androidx.compose.runtime.MutableState

/**
 * Delegates every MutableState member to the wrapped state, and also counts as a V0_2.
 */
open class e0_2(state: MutableState<Any?>) : MutableState<Any?> by state, V0_2
