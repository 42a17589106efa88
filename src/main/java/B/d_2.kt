// androidx.compose.foundation.shape.RoundedCornerShape
package B

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * Forwards every Shape member to the wrapped RoundedCornerShape.
 */
class d_2(shape: RoundedCornerShape) : Shape by shape
