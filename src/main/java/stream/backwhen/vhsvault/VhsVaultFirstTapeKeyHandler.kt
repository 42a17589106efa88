/*
 * Key handler for each shelf tab. After the p0.c_2.l check, one key runs focusFirstTape to move
 * into the tape list and another moves focus to the search button. Both consume the event, and
 * other events return false.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.focus.FocusRequester

internal class VhsVaultFirstTapeKeyHandler(
    private val focusFirstTape: Function0<Any?>,
    private val itemsIndexedScope: LazyItemScope,
    private val searchFocus: FocusRequester,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val keyEvent = event.a
        return if (p0.c_2.l(p0.d_2.G(keyEvent), 2)) {
            val key = p0.g_2.a(keyEvent.keyCode)
            when {
                p0.a_2.a(key, p0.a_2.d) -> {
                    focusFirstTape.invoke()
                    true
                }
                p0.a_2.a(key, p0.a_2.c) -> {
                    runCatching { searchFocus.requestFocus() }
                    true
                }
                else -> false
            }
        } else false
    }
}
