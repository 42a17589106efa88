/*
 * A no-argument callback that writes its item into the shared focused-item state on every call,
 * replacing whatever was focused before.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableState

internal class FocusItemAction(private val item: ShelfItem, private val focusedItem: MutableState<ShelfItem?>) :
    () -> Unit {
    override fun invoke() {
        focusedItem.value = item
    }
}
