// androidx.compose.ui.graphics.Brush
package f0

import androidx.compose.ui.graphics.Brush

/**
 * Boxes a Brush; the drawing, border and background code reads field a.
 */
class S_2(@JvmField val a: Brush)
