// androidx.compose.ui.focus.FocusRequester
package d0

import androidx.compose.ui.focus.FocusRequester

class o_2(@JvmField val a: FocusRequester) {
    fun b() = a.requestFocus()
}
