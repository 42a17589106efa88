/*
 * Writes the current wall-clock time into the shared lastInteractionTime state each time a pointer
 * event arrives.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal class InteractionAwaitSuspend(
    private val lastInteractionTime: MutableLongState
) {
    // Watches every pointer event in the Initial pass without consuming it.
    val awaitInteractions: suspend AwaitPointerEventScope.() -> Unit = {
        while (true) {
            // This suspends until the next event. The loop never ends by itself and stops only
            // when the surrounding coroutine is cancelled.
            awaitPointerEvent(PointerEventPass.Initial)
            lastInteractionTime.longValue = System.currentTimeMillis()
        }
    }
}
