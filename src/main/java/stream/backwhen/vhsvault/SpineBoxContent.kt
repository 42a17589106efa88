/*
 * Draws one results spine inside a BoxWithConstraints. Its width is the box's maxWidth minus 6dp,
 * floored at 200dp, and its height is fixed at 54dp. The click and focus actions are remembered,
 * so each is rebuilt only when its own inputs change.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

internal class SpineBoxContent(
    private val item: ShelfItem,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit,
    private val focusedItem: MutableState<ShelfItem?>
) {
    @Composable
    operator fun invoke(box: BoxWithConstraintsScope) {
        // The spine spans the available width minus a small gap, but never less than 200dp.
        val width = box.maxWidth - 6.dp
        // For example, a 180dp box gives 174dp, which is raised to 200dp, while a 300dp box gives
        // 294dp.
        VhsSpine(
            item,
            maxOf(200.dp, width),
            54.dp,
            remember(item, onOpenSeries, onPlayTape) {
                val openItem = item
                val openSeries = onOpenSeries
                val playTape = onPlayTape
                val openAction = OpenOrPlayAction(openItem, openSeries, playTape)
                openAction
            },
            remember(item) {
                val focusTarget = item
                val focusAction = FocusItemAction(focusTarget, focusedItem)
                focusAction
            })
    }
}
