/*
 * Produces each list position's key by calling key with that index and the ShelfItem stored there.
 */
package stream.backwhen.vhsvault

import kotlin.jvm.internal.Lambda

class ItemKey(private val key: (Int, ShelfItem) -> Any, private val items: List<ShelfItem>) :
    Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
