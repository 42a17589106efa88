/*
 * Handles key events. Any key-down refreshes lastInteractionTime, and a DirectionCenter press
 * hides the VCR deck unless the subtitles dialog is showing.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class KeyInteractionHandler(
    private val lastInteractionTime: MutableLongState,
    private val showSubtitlesDialog: MutableState<Boolean>,
    private val showVcrDeck: MutableState<Boolean>
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-up and other event types neither refresh the timestamp nor get consumed.
        return if (event.type == KeyEventType.KeyDown) {
            lastInteractionTime.longValue = System.currentTimeMillis()
            // The key hides the deck and is consumed only while the subtitles dialog is closed.
            event.key == Key.DirectionCenter && !showSubtitlesDialog.value && run {
                showVcrDeck.value = false
                true
            }
        } else false
    }
}
