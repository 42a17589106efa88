package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

/**
 * scrubFrac is non-null only during a drag and then holds a fraction clamped to 0..1.
 */
internal class ScrubDragSuspend(
    private val scrubFrac: MutableState<Float?>,
    private val player: ExoPlayer,
    private val currentPosMs: MutableLongState,
    private val osdText: MutableState<String?>,
    private val showOsd: MutableState<Boolean>,
    private val lastInteractionTime: MutableLongState,
    private val durationMs: MutableLongState
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        // Dragging only previews the position; the seek runs once on drag end, and a cancelled
        // drag seeks nowhere. With duration 200000 ms, fraction 0.25 shows 50000 ms; while
        // duration is 0 the shown position stays put.
        scope.detectHorizontalDragGestures(
            onDragStart = { offset ->
                scrubFrac.value = (offset.x / scope.size.width).coerceIn(0f, 1f)
            },
            onDragEnd = {
                scrubFrac.value?.let { frac ->
                    seekToFrac(
                        player, currentPosMs, osdText, showOsd, lastInteractionTime,
                        frac
                    )
                }
                scrubFrac.value = null
            },
            onDragCancel = { scrubFrac.value = null },
            onHorizontalDrag = { change: PointerInputChange, _ ->
                val frac = (change.position.x / scope.size.width).coerceIn(0f, 1f)
                scrubFrac.value = frac
                val dur = durationMs.longValue
                if (dur > 0L) currentPosMs.longValue = (dur * frac).toLong()
                lastInteractionTime.longValue = System.currentTimeMillis()
                change.consume()
            }
        )
    }
}
