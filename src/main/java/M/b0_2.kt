// androidx.compose.runtime.MutableIntState
package M

import androidx.compose.runtime.MutableState

/**
 * Adds nothing to e0_2; reads and writes go to the wrapped state.
 */
open class b0_2(state: MutableState<Any?>) : e0_2(state)
