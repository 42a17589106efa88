/*
 * Key handler for tape rows. After the p0.c_2.l check, only the row at index 0 moves focus to
 * activeTabFocus on the matching key and consumes it; other rows and keys return false.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.focus.FocusRequester

internal class ShelfItemFirstColumnKeyHandler(
    private val index: Int,
    private val itemsIndexedScope: LazyItemScope,
    private val activeTabFocus: FocusRequester,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val keyEvent = event.a
        return if (p0.c_2.l(p0.d_2.G(keyEvent), 2)) {
            val key = p0.g_2.a(keyEvent.keyCode)
            if (p0.a_2.a(key, p0.a_2.c) && index == 0) {
                runCatching { activeTabFocus.requestFocus() }
                true
            } else false
        } else false
    }
}
