// androidx.compose.ui.focus.FocusStateImpl
package d0

import androidx.compose.ui.focus.FocusState

class s_2(state: FocusState) : r_2(state) {
    fun a(): Boolean = state.isFocused
}
