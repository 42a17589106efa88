/*
 * Content type for the tab row: null for every index, so all tabs share one type. items[index]
 * still throws for an out-of-range index.
 */
package stream.backwhen.vhsvault

import kotlin.jvm.internal.Lambda

internal class ItemsIndexedContentTypeLambda(
    private val items: List<Any>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
