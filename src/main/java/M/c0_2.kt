// androidx.compose.runtime.MutableLongState
package M

import androidx.compose.runtime.MutableState

/**
 * Adds nothing to e0_2; every member still reaches the wrapped state.
 */
open class c0_2(state: MutableState<Any?>) : e0_2(state)
