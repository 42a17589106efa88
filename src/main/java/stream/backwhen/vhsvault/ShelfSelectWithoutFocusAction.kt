/*
 * Selects a shelf as ShelfSelectAction does but without moving input focus; an empty shelf leaves
 * focusedItem as it was.
 */
package stream.backwhen.vhsvault

internal class ShelfSelectWithoutFocusAction(
    private val index: Int,
    private val shelf: Shelf,
    private val selectedShelfIndex: M.b0_2,
    private val focusedItem: M.e0_2,
) : () -> Unit {
    override fun invoke() {
        setSelectedShelfIndex(selectedShelfIndex, index)
        val firstItem = shelf.items.firstOrNull()
        if (firstItem != null) setFocusedItem(focusedItem, firstItem)
    }
}
