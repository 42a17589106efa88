/*
 * Draws a horizontal lazy row with one tab per season. Each tab receives the full season list, the
 * touch flag and the shared selected-index state, so tabs read and change the selection through
 * that state.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

// Row of season tabs; only shown when the series has more than one season.
internal class SeasonTabsContent(
    private val safeDetails: SeriesDetails,
    private val touchUi: Boolean,
    private val selectedSeasonIdx: androidx.compose.runtime.MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // With zero or one season nothing is emitted and the selected index is left unchanged.
        if (safeDetails.seasons.size > 1) {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For three seasons this yields tabs with idx 0, 1 and 2.
                items(safeDetails.seasons.size) { idx ->
                    SeasonTabItem(safeDetails.seasons, touchUi, selectedSeasonIdx, idx)
                }
            }
        }
    }
}
