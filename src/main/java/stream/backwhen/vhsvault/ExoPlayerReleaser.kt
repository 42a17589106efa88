/*
 * Runs the saveCurrentProgress callback before stopping and releasing the ExoPlayer, so the
 * callback runs while the player is still usable.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerReleaser(
    private val saveCurrentProgress: () -> Unit,
    private val exoPlayer: ExoPlayer,
) : DisposableEffectResult {

    override fun dispose() {
        saveCurrentProgress()
        exoPlayer.stop()
        exoPlayer.release()
    }

}
