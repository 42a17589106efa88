/*
 * Click callback that branches on the item's type string: an item typed "series" goes to
 * onOpenSeries, and any other type goes to onPlayTape.
 */
package stream.backwhen.vhsvault

internal class OpenOrPlayAction(
    private val item: ShelfItem,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit
) : () -> Unit {
    override fun invoke(): Unit =
        if (item.type == "series") onOpenSeries(item) else onPlayTape(item)
}
