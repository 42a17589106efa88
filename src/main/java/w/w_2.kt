// androidx.compose.foundation.layout.ColumnMeasurePolicy
package w

import androidx.compose.ui.layout.MeasurePolicy

/**
 * Marks a policy built for a column; it adds nothing to G_2's field.
 */
class w_2(policy: MeasurePolicy) : v0.G_2(policy)
