// androidx.compose.ui.graphics.GraphicsLayerScope
package f0

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Holds a GraphicsLayerScope that M_2's setters write to.
 */
open class A_2(@JvmField val scope: GraphicsLayerScope)
