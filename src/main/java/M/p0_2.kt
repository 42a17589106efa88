// androidx.compose.runtime.CompositionLocalMap
package M

import androidx.compose.runtime.CompositionLocalMap

/**
 * Boxes a CompositionLocalMap; d_2.U unwraps field a before storing it.
 */
class p0_2(@JvmField val a: CompositionLocalMap)
