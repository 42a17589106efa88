/*
 * Turns ExoPlayer callbacks into updates of Compose MutableState values that the player screen
 * also reads, so the screen redraws when playback changes. Ready and first-frame events clear
 * isLoading. The end of playback hands the item, season and episode to TapeManager.rewindTape and
 * then leaves through onBack. Errors move through streamResult's allSources using
 * currentSourceIndex, which the screen and this listener share. When no source is left,
 * errorMessage is set.
 */
package stream.backwhen.vhsvault

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Tracks playback state for the player screen and, on a playback error,
 * switches to the next available stream source before reporting the error.
 */
internal class PlayerEventListener(
    private val isPlaying: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val osdText: MutableState<String>,
    private val showOsd: MutableState<Boolean>,
    private val context: android.content.Context,
    private val item: ShelfItem,
    private val season: Int?,
    private val episode: Int?,
    private val onBack: () -> Unit,
    private val exoPlayer: ExoPlayer,
    private val initialPosMs: Long,
    private val currentSourceIndex: MutableState<Int>,
    private val streamResult: MutableState<StreamResult?>,
    private val errorMessage: MutableState<String?>,
) : Player.Listener {
    override fun onIsPlayingChanged(playing: Boolean) {
        isPlaying.value = playing
        if (playing) {
            isLoading.value = false
            osdText.value = "PLAY ▶"
            showOsd.value = true
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Media3 defines Player.STATE_READY as 3 and Player.STATE_ENDED as 4. Both checks run, but
        // only one of them can match a given state.
        if (playbackState == 3) {
            isLoading.value = false
        }
        if (playbackState == 4) {
            android.util.Log.i(
                "VHSVault",
                "Playback complete (STATE_ENDED). Rewinding tape bookmark and auto-exiting player.",
            )
            // The rewind runs before onBack, so it happens while the player screen is still
            // showing.
            TapeManager.rewindTape(context, item.id, season, episode)
            onBack()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        android.util.Log.e(
            "VHSVault",
            "Playback error on source #${currentSourceIndex.value}: ${error.errorCodeName}",
            error,
        )
        val result = streamResult.value
        // A null streamResult gives an empty list. Then nextIndex can never be smaller than its
        // size, and the error goes straight to errorMessage.
        val sources =
            result?.allSources
                ?: emptyList()
        // Example with three sources and index 0: the first failure tries index 1 and the second
        // tries 2. On the third failure nextIndex is 3, which is not below 3, so the error is
        // shown.
        val nextIndex = currentSourceIndex.value + 1
        // Try the next source before surfacing the error
        if (nextIndex < sources.size) {
            // The index is stored before the new source loads, so the next error's log line and
            // its +1 refer to this source.
            currentSourceIndex.value = nextIndex
            val alt = sources[nextIndex]
            android.util.Log.i(
                "VHSVault",
                "Flipping to fallback stream source #$nextIndex: ${alt.url}",
            )

            // HLS is checked first, so type "hls" with a ".mp4" URL still loads as HLS. Any other
            // type and extension also defaults to HLS.
            val mimeType =
                when {
                    alt.type.equals(
                        "hls",
                        ignoreCase = true,
                    ) || alt.url.endsWith(
                        ".m3u8",
                        ignoreCase = true,
                    ) -> MimeTypes.APPLICATION_M3U8
                    alt.type.equals(
                        "mp4",
                        ignoreCase = true,
                    ) || alt.url.endsWith(".mp4", ignoreCase = true) -> MimeTypes.APPLICATION_MP4
                    else -> MimeTypes.APPLICATION_M3U8
                }

            val mediaItem =
                MediaItem.Builder()
                    .setUri(Uri.parse(alt.url))
                    .setMimeType(mimeType)
                    .build()
            // The position is read while the failed source still holds it: replacing the item
            // resets it to zero. A zero position falls back to initialPosMs. If that is also zero,
            // no seek happens and playback starts from the beginning.
            val resumePos = exoPlayer.currentPosition.takeIf { it > 0 } ?: initialPosMs
            // After an error the player is idle, so the new item must be set and prepare called
            // again before it can play. The seek comes after prepare so it applies to the new
            // item.
            exoPlayer.stop()
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()

            if (resumePos > 0) {
                exoPlayer.seekTo(resumePos)
            }
            exoPlayer.play()
        } else {
            // Clearing isLoading here stops the screen from staying in its loading state once the
            // error has been reported.
            errorMessage.value = "Playback error: ${error.errorCodeName}"
            isLoading.value = false
        }
    }

    /**
     * This covers sources whose first frame is drawn before the player reports STATE_READY or
     * playing.
     */
    override fun onRenderedFirstFrame() {
        isLoading.value = false
    }
}
