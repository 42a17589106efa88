package app.viewmodel

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import wrappers.StateWrapper

class MainStateLoader(
    private val wrapper: StateWrapper,
) {
    // Publishes the position of the first down event, then consumes the matching up event.
    suspend fun AwaitPointerEventScope.load() {
        val down = awaitFirstDown()
        // Consuming the down event keeps other pointer handlers from also reacting to this press.
        down.consume()
        (wrapper.viewModel as AppViewModel).state.value = ContentState(down.position)
        // A null result means the gesture was cancelled, so nothing is consumed.
        waitForUpOrCancellation(PointerEventPass.Main)?.consume()
    }
}
