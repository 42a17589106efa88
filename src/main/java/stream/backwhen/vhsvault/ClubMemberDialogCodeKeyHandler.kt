package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.RowScope

internal class ClubMemberDialogCodeKeyHandler(
    private val rowScope: RowScope,
    private val codeFocus: d0.o_2,
    private val activateFocus: d0.o_2,
) : (p0.b_2) -> Boolean {
    override fun invoke(event: p0.b_2): Boolean {
        val it = event.a
        // Same event filter as the other handlers: one key goes back to the code field, another
        // goes to activate.
        return if (p0.c_2.l(p0.d_2.G(it), 2)) {
            val key = p0.g_2.a(it.keyCode)
            when {
                // Focus failures are ignored, so the key is always consumed.
                p0.a_2.a(key, p0.a_2.c) -> { runCatching { codeFocus.b() }; true }
                p0.a_2.a(key, p0.a_2.f) -> { runCatching { activateFocus.b() }; true }
                else -> false
            }
        } else false
    }
}
