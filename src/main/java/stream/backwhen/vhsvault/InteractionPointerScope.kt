/*
 * Wraps InteractionAwaitSuspend as a pointer-input block, so every pointer event in the scope
 * refreshes lastInteractionTime.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class InteractionPointerScope(
    private val lastInteractionTime: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        // Each invocation builds a fresh InteractionAwaitSuspend over the same shared state.
        scope.awaitPointerEventScope(
            block = InteractionAwaitSuspend(lastInteractionTime).awaitInteractions
        )
    }
}
