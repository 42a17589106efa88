package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Stamps the interaction time on each completed tap; drags and other gestures never update it.
 */
internal class InteractionPointerSuspend(
    private val lastInteractionTime: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { lastInteractionTime.longValue = System.currentTimeMillis() }
        )
    }
}
