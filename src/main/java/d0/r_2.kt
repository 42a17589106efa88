// androidx.compose.ui.focus.FocusState
package d0

import androidx.compose.ui.focus.FocusState

open class r_2(@JvmField val state: FocusState)
