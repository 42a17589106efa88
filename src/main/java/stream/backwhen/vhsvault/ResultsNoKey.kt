/*
 * Key function that returns null for every item, whatever the item holds.
 */
package stream.backwhen.vhsvault

object ResultsNoKey : (ShelfItem) -> Any? {
    override fun invoke(item: ShelfItem): Any? =
        null
}
