// androidx.compose.ui.Alignment.Horizontal
package Y

import androidx.compose.ui.Alignment

/**
 * Boxes a horizontal alignment so it can be held as a plain object.
 */
class e_2(@JvmField val a: Alignment.Horizontal)
