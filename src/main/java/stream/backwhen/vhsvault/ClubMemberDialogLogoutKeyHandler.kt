/*
 * Key handler for the member card's CLOSE button. After the p0.c_2.l check, one key moves focus to
 * LOGOUT and consumes the event; every other event returns false and propagates.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.focus.FocusRequester

internal class ClubMemberDialogLogoutKeyHandler(
    private val rowScope: RowScope,
    private val logoutFocus: FocusRequester,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val it = event.a
        return if (p0.c_2.l(p0.d_2.G(it), 2)) {
            val key = p0.g_2.a(it.keyCode)
            if (p0.a_2.a(key, p0.a_2.f)) {
                runCatching { logoutFocus.requestFocus() }
                true
            } else false
        } else false
    }
}
