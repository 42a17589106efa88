/*
 * Selects a shelf tab: stores its index, records the shelf's first tape as focused when the shelf
 * has any, then runs focusFirstTape. An empty shelf leaves focusedItem unchanged.
 */
package stream.backwhen.vhsvault

internal class ShelfSelectAction(
    private val index: Int,
    private val shelf: Shelf,
    private val focusFirstTape: Function0<Any?>,
    private val selectedShelfIndex: M.b0_2,
    private val focusedItem: M.e0_2,
) : () -> Unit {
    override fun invoke() {
        setSelectedShelfIndex(selectedShelfIndex, index)
        val firstItem = shelf.items.firstOrNull()
        if (firstItem != null) setFocusedItem(focusedItem, firstItem)
        focusFirstTape.invoke()
    }
}
