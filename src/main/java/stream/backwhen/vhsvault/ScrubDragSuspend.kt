/*
 * Turns a horizontal drag into scrubbing. During the drag, the pointer position becomes a 0..1
 * fraction in scrubFrac and is mirrored into currentPosMs. On release, that fraction goes to
 * seekToFrac with the player and display states. scrubFrac is non-null only between drag start and
 * end or cancel, and cancel resets it without seeking. The gesture lambdas only forward to the
 * companion functions, which hold the logic.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.packFloats
import androidx.media3.exoplayer.ExoPlayer

internal class ScrubDragSuspend(
    private val scrubFrac: MutableState<Float?>,
    private val player: ExoPlayer,
    private val currentPosMs: MutableLongState,
    private val osdText: MutableState<String>,
    private val showOsd: MutableState<Boolean>,
    private val lastInteractionTime: MutableLongState,
    private val durationMs: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectHorizontalDragGestures(
            onDragStart = { offset -> dragStart(scope, scrubFrac, e0.c_2(packFloats(offset.x, offset.y))) },
            onDragEnd = { dragEnd(scrubFrac, player, currentPosMs, osdText, showOsd, lastInteractionTime) },
            onDragCancel = { dragCancel(scrubFrac) },
            onHorizontalDrag = { change: PointerInputChange, dx ->
                drag(scope, scrubFrac, durationMs, currentPosMs, lastInteractionTime, change, dx)
            }
        )
    }

    companion object {
        fun dragStart(scope: PointerInputScope, scrubFrac: MutableState<Float?>, offset: e0.c_2) {
            // Sets scrubFrac as soon as the drag starts, before any movement. The value is divided
            // by the component width and clamped to 0..1.
            scrubFrac.value = (e0.c_2.d(offset.a) / scope.size.width).coerceIn(0f, 1f)
        }

        fun dragEnd(
            scrubFrac: MutableState<Float?>,
            player: ExoPlayer,
            currentPosMs: MutableState<Long>,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
            lastInteractionTime: MutableState<Long>,
        ) {
            // When no fraction was recorded, the value is null and the seek is skipped.
            scrubFrac.value?.let { frac ->
                seekToFrac(
                    player, currentPosMs, osdText, showOsd, lastInteractionTime,
                    frac
                )
            }
            // This is cleared after the seek so that the next gesture starts from null.
            scrubFrac.value = null
        }

        fun dragCancel(scrubFrac: MutableState<Float?>) {
            scrubFrac.value = null
        }

        fun drag(
            scope: PointerInputScope,
            scrubFrac: MutableState<Float?>,
            durationMs: MutableState<Long>,
            currentPosMs: MutableState<Long>,
            lastInteractionTime: MutableState<Long>,
            change: PointerInputChange,
            dx: Float,
        ) {
            // Example: x = 150 on a 600 px wide area gives 0.25. A position past either edge is
            // clamped to 0 or 1.
            val frac = (change.position.x / scope.size.width).coerceIn(0f, 1f)
            scrubFrac.value = frac
            val dur = durationMs.value
            // A zero or unknown duration leaves currentPosMs as it was. With dur = 120000 and frac
            // = 0.25, currentPosMs becomes 30000.
            if (dur > 0L) currentPosMs.value = (dur * frac).toLong()
            lastInteractionTime.value = System.currentTimeMillis()
            // Consuming the change stops other gesture detectors from also acting on this
            // movement.
            change.consume()
        }
    }
}
