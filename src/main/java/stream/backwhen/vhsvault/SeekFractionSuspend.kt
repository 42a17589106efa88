package stream.backwhen.vhsvault

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

/**
 * Tap x over the bar width gives the fraction, e.g. x 540 on a 1080-pixel bar seeks to 0.5.
 */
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
                seekToFrac(
                    player, currentPosMs, osdText, showOsd, lastInteractionTime,
                    offset.x / scope.size.width
                )
            }
        )
    }
}
