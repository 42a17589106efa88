/*
 * Compose dispose callback that unregisters the listener from the ExoPlayer, so it gets no further
 * player events once the effect leaves composition.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerRemover(
    private val exoPlayer: ExoPlayer,
    private val listener: Player.Listener,
) : DisposableEffectResult {

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }

}
