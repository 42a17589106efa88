package stream.backwhen.vhsvault

import B1.I

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerReleaser(
    private val saveCurrentProgress: () -> Unit,
    private val exoPlayer: ExoPlayer,
) : DisposableEffectResult {

    override fun dispose() {
        // Progress is saved first, while the player can still report its position.
        saveCurrentProgress()
        (exoPlayer as I).S()
        exoPlayer.release()
    }

}
