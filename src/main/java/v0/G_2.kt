// androidx.compose.ui.layout.MeasurePolicy
package v0

import androidx.compose.ui.layout.MeasurePolicy

/**
 * Holds a measure policy in field `a`, which Java reads directly as a field.
 */
open class G_2(@JvmField val a: MeasurePolicy)
