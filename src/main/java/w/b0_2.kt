// androidx.compose.foundation.layout.RowMeasurePolicy
package w

import androidx.compose.ui.layout.MeasurePolicy

/**
 * Marks a policy built for a row; it adds nothing to G_2's field.
 */
class b0_2(policy: MeasurePolicy) : v0.G_2(policy)
