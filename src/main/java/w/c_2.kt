// androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
package w

import androidx.compose.foundation.layout.Arrangement

/**
 * One arrangement serves as both the horizontal and the vertical part, so it fits rows and columns
 * alike.
 */
class c_2(arrangement: Arrangement.HorizontalOrVertical) : d0_2(arrangement, arrangement)
