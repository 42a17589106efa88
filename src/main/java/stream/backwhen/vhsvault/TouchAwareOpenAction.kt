package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableState

internal class TouchAwareOpenAction(
    private val touchUi: Boolean,
    private val item: ShelfItem,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit,
    private val focusedItem: MutableState<ShelfItem?>
) : () -> Unit {
    override fun invoke() {
        // On touch screens the first tap only focuses the tape; tapping the focused tape opens it.
        if (touchUi && focusedItem.value?.id != item.id) {
            // Focus is compared by id, so a different instance with the same id opens directly.
            focusedItem.value = item
            return
        }
        // Without touch UI, every call reaches here and opens or plays at once.
        if (item.type == "series") onOpenSeries(item) else onPlayTape(item)
    }
}
