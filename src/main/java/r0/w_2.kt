// androidx.compose.ui.input.pointer.PointerInputScope
package r0

import androidx.compose.ui.input.pointer.PointerInputScope

class w_2(@JvmField val a: PointerInputScope)
