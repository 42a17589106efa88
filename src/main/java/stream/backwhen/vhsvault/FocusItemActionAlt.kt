/*
 * Behaves exactly like FocusItemAction: each call sets the shared focused-item state to its item.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableState

internal class FocusItemActionAlt(private val item: ShelfItem, private val focusedItem: MutableState<ShelfItem?>) :
    () -> Unit {
    override fun invoke() {
        focusedItem.value = item
    }
}
