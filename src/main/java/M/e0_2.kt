// androidx.compose.runtime.MutableState
package M

import androidx.compose.runtime.MutableState

class e0_2(state: MutableState<Any?>) : MutableState<Any?> by state
