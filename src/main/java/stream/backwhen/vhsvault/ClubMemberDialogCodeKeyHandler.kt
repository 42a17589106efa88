/*
 * Key handler for the club dialog's CLOSE button. After the p0.c_2.l check, one key sends focus
 * back to the code field and another sends it to ACTIVATE, and each of these consumes the event.
 * Any other event returns false.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.focus.FocusRequester

internal class ClubMemberDialogCodeKeyHandler(
    private val rowScope: RowScope,
    private val codeFocus: FocusRequester,
    private val activateFocus: FocusRequester,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val it = event.a
        return if (p0.c_2.l(p0.d_2.G(it), 2)) {
            val key = p0.g_2.a(it.keyCode)
            when {
                p0.a_2.a(key, p0.a_2.c) -> { runCatching { codeFocus.requestFocus() }; true }
                p0.a_2.a(key, p0.a_2.f) -> { runCatching { activateFocus.requestFocus() }; true }
                else -> false
            }
        } else false
    }
}
