// androidx.compose.foundation.layout.Arrangement.Horizontal and Vertical (Start, Top)
package w

import androidx.compose.foundation.layout.Arrangement

open class d0_2(@JvmField val h: Arrangement.Horizontal?, @JvmField val v: Arrangement.Vertical?)
