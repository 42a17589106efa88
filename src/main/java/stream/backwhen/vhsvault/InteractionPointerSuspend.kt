/*
 * Refreshes lastInteractionTime on each completed tap in the pointer-input scope, routing it
 * through the companion stamp function.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.packFloats

internal class InteractionPointerSuspend(
    private val lastInteractionTime: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        // Only onTap is supplied, so only completed taps update the timestamp.
        scope.detectTapGestures(
            onTap = { offset -> stamp(lastInteractionTime, e0.c_2(packFloats(offset.x, offset.y))) }
        )
    }

    companion object {
        /**
         * The parameter type is MutableState<Long>, so the MutableLongState field fits here. The
         * value is overwritten with the current time in milliseconds.
         */
        fun stamp(lastInteractionTime: MutableState<Long>, offset: e0.c_2) {
            lastInteractionTime.value = System.currentTimeMillis()
        }
    }
}
