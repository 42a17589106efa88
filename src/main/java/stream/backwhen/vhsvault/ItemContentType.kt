package stream.backwhen.vhsvault

import kotlin.jvm.internal.Lambda

/** Default content type: every item shares the null type. */
class ItemContentType(private val items: List<ShelfItem>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index; the result is always null.
        items[index]
        return null
    }
}
