// androidx.compose.ui.input.pointer.PointerInputChange
package r0

import androidx.compose.ui.input.pointer.PointerInputChange

class t_2(@JvmField val a: PointerInputChange)
