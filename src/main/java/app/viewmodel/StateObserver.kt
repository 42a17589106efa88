/*
 * Loops over pointer gestures in the given scope until its coroutine is cancelled, letting one
 * MainStateLoader built around the view model handle each gesture.
 */
package app.viewmodel

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import wrappers.StateWrapper

class StateObserver(
    private val viewModel: AppViewModel,
) {
    suspend fun observe(scope: PointerInputScope) {
        val loader = MainStateLoader(StateWrapper(29, viewModel))
        scope.awaitEachGesture {
            with(loader) { load() }
        }
    }
}
