// androidx.compose.ui.Alignment
package Y

import androidx.compose.ui.Alignment

/**
 * Boxes an alignment; layout.b_2.a unwraps field a.
 */
class g_2(@JvmField val a: Alignment)
