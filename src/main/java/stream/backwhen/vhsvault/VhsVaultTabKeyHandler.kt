/*
 * Key handler for the header buttons. After the p0.c_2.l check, one key moves focus to
 * activeTabFocus and consumes the event; other events return false and propagate.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.focus.FocusRequester

internal class VhsVaultTabKeyHandler(
    private val rowScope: RowScope,
    private val activeTabFocus: FocusRequester,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val keyEvent = event.a
        return if (p0.c_2.l(p0.d_2.G(keyEvent), 2)) {
            val key = p0.g_2.a(keyEvent.keyCode)
            if (p0.a_2.a(key, p0.a_2.d)) {
                runCatching { activeTabFocus.requestFocus() }
                true
            } else false
        } else false
    }
}
