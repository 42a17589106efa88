/*
 * Handles pointer input during playback by passing W0_2.d the PointerInputScope and two lambdas:
 * one seeks ten seconds back or forward and updates the position, OSD text and OSD visibility
 * holders, the other flips the VCR deck flag. Both record System.currentTimeMillis() as the last
 * interaction time.
 */
package stream.backwhen.vhsvault

import M.c0_2
import M.e0_2

import androidx.media3.exoplayer.ExoPlayer

import androidx.compose.ui.input.pointer.PointerInputScope

import t.W0_2

class PlayerTouchRoot(
    private val exoPlayer: ExoPlayer,
    private val currentPosMs: c0_2,
    private val osdText: e0_2,
    private val showOsd: e0_2,
    private val lastInteractionTime: c0_2,
    private val showVcrDeck: e0_2,
) {

    /**
     * Both lambdas capture scope, so the seek can compare the tap against the current width of the
     * touch area.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        val seek = { tap: e0.c_2 ->
            seekTenSeconds(scope, exoPlayer, currentPosMs, osdText, showOsd, lastInteractionTime, tap)
        }
        val toggle = { tap: e0.c_2 -> toggleOsd(showVcrDeck, lastInteractionTime, tap) }
        W0_2.d(scope, seek, toggle, 6)
    }

    companion object {

        fun seekTenSeconds(
            scope: PointerInputScope,
            player: ExoPlayer,
            currentPosMs: c0_2,
            osdText: e0_2,
            showOsd: e0_2,
            lastInteractionTime: c0_2,
            tap: e0.c_2,
        ) {
            // Left half of the touch area rewinds, right half fast-forwards
            val rewind = e0.c_2.d(tap.a) < scope.size.width / 2.0f
            // Derived from the duration and used only as the second argument to p0.c_2.g when
            // seeking forward.
            val positionMs = p0.c_2.e(player.duration)
            // Example: at 25000 ms a rewind requests 15000 ms and a fast-forward requests 35000
            // ms, each passed through p0.c_2 first.
            val seekPosition = if (rewind) {
                p0.c_2.e(player.currentPosition - 10000L)
            } else {
                p0.c_2.g(player.currentPosition + 10000L, positionMs)
            }
            player.seekTo(seekPosition)
            // The position holder gets the requested target, not a value read back from the
            // player.
            setCurrentPosMs(currentPosMs, seekPosition)
            val text = if (rewind) "REW ◄◄ -10s" else "FFWD ►► +10s"
            setOsdText(osdText, text)
            setShowOsd(showOsd, true)
            val currentTime = System.currentTimeMillis()
            setLastInteractionTime(lastInteractionTime, currentTime)
        }

        fun toggleOsd(
            showVcrDeck: e0_2,
            lastInteractionTime: c0_2,
            tap: e0.c_2,
        ) {
            val vcrDeck = stream.backwhen.vhsvault.isVcrDeck(showVcrDeck)
            setVcrDeck(showVcrDeck, !vcrDeck)
            val currentTime = System.currentTimeMillis()
            setLastInteractionTime(lastInteractionTime, currentTime)
        }

    }

}
