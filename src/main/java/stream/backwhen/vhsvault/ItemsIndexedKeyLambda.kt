/*
 * Item key for the tab row: calls key with the index and items[index] and returns its result.
 */
package stream.backwhen.vhsvault

import kotlin.jvm.internal.Lambda

internal class ItemsIndexedKeyLambda(
    private val key: Function2<Any?, Any?, Any>,
    private val items: List<Any>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
