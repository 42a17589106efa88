package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel

/** The position of the last press that a [StateObserver] saw. */
data class ContentState(val position: Offset)

class AppViewModel : ViewModel() {
    val state = mutableStateOf<ContentState?>(null)
}
