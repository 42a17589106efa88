// androidx.compose.ui.Alignment.Vertical
package Y

import androidx.compose.ui.Alignment

/**
 * Boxes a vertical alignment so it can be held as a plain object.
 */
class f_2(@JvmField val a: Alignment.Vertical)
