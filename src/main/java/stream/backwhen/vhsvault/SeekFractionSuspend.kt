/*
 * Seeks on a single tap by turning the tap position into a fraction of the component width. That
 * fraction is handed to seekToFrac along with the player, the position, the on-screen text and
 * visibility, and the interaction timestamp. The gesture lambda only forwards to the companion tap
 * function.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.packFloats
import androidx.media3.exoplayer.ExoPlayer

internal class SeekFractionSuspend(
    private val player: ExoPlayer,
    private val currentPosMs: MutableLongState,
    private val osdText: MutableState<String>,
    private val showOsd: MutableState<Boolean>,
    private val lastInteractionTime: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { offset ->
                tap(scope, player, currentPosMs, osdText, showOsd, lastInteractionTime, e0.c_2(packFloats(offset.x, offset.y)))
            }
        )
    }

    companion object {
        fun tap(
            scope: PointerInputScope,
            player: ExoPlayer,
            currentPosMs: MutableState<Long>,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
            lastInteractionTime: MutableState<Long>,
            offset: e0.c_2,
        ) {
            // The fraction is not clamped here, unlike in ScrubDragSuspend. For example, 300 over
            // a width of 600 gives 0.5.
            seekToFrac(
                player, currentPosMs, osdText, showOsd, lastInteractionTime,
                e0.c_2.d(offset.a) / scope.size.width
            )
        }
    }
}
