/*
 * Turns a per-item key function into an index-based key lookup over items.
 */
package stream.backwhen.vhsvault

class ShelfKeyAt(private val key: (ShelfItem) -> Any, private val items: List<ShelfItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(items[index])
}
