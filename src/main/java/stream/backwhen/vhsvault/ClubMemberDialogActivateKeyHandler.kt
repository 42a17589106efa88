/*
 * Key handler for the club dialog's code field. It is attached through previewKeyHandler, so it
 * sees keys before the text field does. For events that pass the p0.c_2.l check, one key moves
 * focus to ACTIVATE and two other keys start verification with the captured dialog state. Any
 * other event returns false and continues on to the field.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class ClubMemberDialogActivateKeyHandler(
    private val boxScope: BoxScope,
    private val activateFocus: FocusRequester,
    private val scope: CoroutineScope,
    private val isVerifying: M.e0_2,
    private val ctx: android.content.Context,
    private val onMemberUpdated: Function1<Any?, Any?>,
    private val onDismiss: Function0<Any?>,
    private val statusMsg: M.e0_2,
    private val inputCode: M.e0_2,
    private val isError: M.e0_2,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val it = event.a
        // Only events that pass this check with 2 are handled. Returning true consumes the event.
        return if (p0.c_2.l(p0.d_2.G(it), 2)) {
            val key = p0.g_2.a(it.keyCode)
            when {
                p0.a_2.a(key, p0.a_2.d) -> {
                    // A requester that cannot take focus is ignored here, and the key still counts
                    // as handled.
                    runCatching { activateFocus.requestFocus() }
                    true
                }
                p0.a_2.a(key, p0.a_2.j) || p0.a_2.a(key, p0.a_2.g) -> {
                    clubMemberDoVerify(scope, isVerifying, ctx, onMemberUpdated, onDismiss, statusMsg, inputCode, isError)
                    true
                }
                else -> false
            }
        } else false
    }
}
