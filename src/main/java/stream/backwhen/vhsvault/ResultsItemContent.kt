/*
 * Renders one results-grid cell by looking up the item at index and filling the cell's width with
 * a BoxWithConstraints. It then hands the box scope to SpineBoxContent, which sizes a spine from
 * the measured width and wires its open and focus callbacks.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ResultsItemContent(
    private val items: List<ShelfItem>,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit,
    private val focusedItem: MutableState<ShelfItem?>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // items[index] throws when index falls outside items, so the grid must be sized from this
        // same list.
        val item = items[index]
        BoxWithConstraints(
            Modifier.fillMaxWidth()
        ) {
            SpineBoxContent(
                item,
                onOpenSeries,
                onPlayTape,
                focusedItem
            ).invoke(this)
        }
    }
}
