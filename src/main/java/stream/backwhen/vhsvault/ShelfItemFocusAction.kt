/*
 * Records the tape as the focused item, which the side panel shows.
 */
package stream.backwhen.vhsvault

internal class ShelfItemFocusAction(
    private val item: ShelfItem,
    private val focusedItem: M.e0_2,
) : () -> Unit {
    override fun invoke() {
        setFocusedItem(focusedItem, item)
    }
}
