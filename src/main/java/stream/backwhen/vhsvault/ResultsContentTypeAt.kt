/*
 * Adapts a per-item content-type function to an index-based one by looking the index up in items.
 */
package stream.backwhen.vhsvault

class ResultsContentTypeAt(
    private val contentType: (ShelfItem) -> Any?,
    private val items: List<ShelfItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
