package stream.backwhen.vhsvault

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class ShelfItemContent(
    private val items: List<ShelfItem>,
    private val touchUi: Boolean,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit,
    private val focusedItem: MutableState<ShelfItem?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Shelf spines have a fixed 375dp by 46dp size, unlike the width-driven results spines.
        VhsSpine(
            item,
            375.dp,
            46.dp,
            remember(touchUi, item, onOpenSeries, onPlayTape) {
                val openItem = item
                val isTouch = touchUi
                val openSeries = onOpenSeries
                val playTape = onPlayTape
                val openAction = TouchAwareOpenAction(isTouch, openItem, openSeries, playTape, focusedItem)
                openAction
            },
            remember(item) {
                val focusTarget = item
                val focusAction = FocusItemActionAlt(focusTarget, focusedItem)
                focusAction
            }
        )
    }
}
