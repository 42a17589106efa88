/*
 * Draws the player screen's row of VCR-style buttons and links each one to the ExoPlayer and to
 * state shared with the rest of the screen. invoke reads the MutableState values while composing,
 * so button labels and colours update when something else changes those values. Each click calls a
 * companion function that takes the player, prefs and states as parameters. These functions do not
 * depend on an instance of the class. Every action except STOP also sets osdText and showOsd to
 * show on-screen feedback.
 */
package stream.backwhen.vhsvault

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.media3.exoplayer.ExoPlayer
import java.util.Locale

/**
 * The class keeps the MutableState objects themselves rather than their current values. This lets
 * each composition read the latest state and lets the click handlers write into state the screen
 * also observes.
 */
internal class TransportButtonsContent(
    private val touchUi: Boolean,
    private val playPauseFocus: FocusRequester,
    private val exoPlayer: ExoPlayer,
    private val prefs: SharedPreferences,
    private val saveCurrentProgress: () -> Unit,
    private val onBack: () -> Unit,
    private val applySubtitles: (Boolean, String) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val osdText: MutableState<String>,
    private val showOsd: MutableState<Boolean>,
    private val aspectRatioMode: MutableState<String>,
    private val subtitlesEnabled: MutableState<Boolean>,
    private val selectedSubtitleLang: MutableState<String?>,
    private val streamResult: MutableState<StreamResult?>,
    private val showSubtitlesDialog: MutableState<Boolean>,
) {
    /**
     * As an operator, an instance can be called directly inside a composable, for example
     * content(). Only the play/pause button receives playPauseFocus.
     */
    @Composable
    operator fun invoke() {
        val playLabel = if (isPlaying.value) "❚❚ PAUSE" else "▶ PLAY"
        VcrButton(
            touchUi = touchUi,
            label = playLabel,
            color = VhsTheme.vcrGreen,
            focusRequester = playPauseFocus,
        ) { togglePlayPause(exoPlayer, osdText, showOsd) }
        VcrButton(
            touchUi = touchUi,
            label = "⏪ REW 30s",
            color = VhsTheme.neonCyan,
        ) { rewind(exoPlayer, osdText, showOsd) }
        VcrButton(
            touchUi = touchUi,
            label = "⏩ FFWD 30s",
            color = VhsTheme.neonCyan,
        ) { fastForward(exoPlayer, osdText, showOsd) }
        VcrButton(
            touchUi = touchUi,
            label = "⛶ " + aspectRatioMode.value,
            color = VhsTheme.neonCyan,
        ) { cycleAspect(prefs, aspectRatioMode, osdText, showOsd) }
        // Progress is saved before onBack. Reversing the order would try to save after the screen
        // has already started to leave.
        VcrButton(
            touchUi = touchUi,
            label = "⏹ STOP",
            color = VhsTheme.retroRed,
        ) { invokeBoth(saveCurrentProgress, onBack) }
        // Example: enabled with language "es" shows "CC: ES". Enabled with no selected language
        // shows "CC: ON". Disabled always shows "CC: OFF", whatever language is stored.
        val subtitleLabel =
            if (subtitlesEnabled.value) {
                val upperCase =
                    selectedSubtitleLang.value?.uppercase(Locale.ROOT) ?: "ON"
                "\uD83D\uDDE9 CC: $upperCase"
            } else {
                "\uD83D\uDDE9 CC: OFF"
            }
        VcrButton(
            touchUi = touchUi,
            label = subtitleLabel,
            color = if (subtitlesEnabled.value) VhsTheme.laserYellow else Color(0xFF94A3B8),
        ) {
            toggleSubtitles(
                applySubtitles,
                streamResult,
                showSubtitlesDialog,
                subtitlesEnabled,
                osdText,
                showOsd,
            )
        }
    }

    companion object {
        fun togglePlayPause(
            player: ExoPlayer,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
        ) {
            // The choice uses the player's own isPlaying at the moment of the click, not the
            // isPlaying state, which only changes when the listener reports it.
            if (player.isPlaying) {
                player.pause()
                osdText.value = "PAUSE ❚❚"
            } else {
                player.play()
                osdText.value = "PLAY ▶"
            }
            showOsd.value = true
        }

        fun rewind(
            player: ExoPlayer,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
        ) {
            // Example: at 45 000 ms the candidate is 15 000 ms. At 10 000 ms it is −20 000 ms.
            // Either value goes through p0.c_2.e before the seek.
            val newPos = player.currentPosition - 30000L
            val target = p0.c_2.e(newPos)
            player.seekTo(target)
            osdText.value = "REW ◄◄ -30s"
            showOsd.value = true
        }

        fun fastForward(
            player: ExoPlayer,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
        ) {
            // Media3 returns C.TIME_UNSET for duration while it is unknown. That value passes
            // through p0.c_2.e before being combined with the candidate position in p0.c_2.g.
            val duration = player.duration
            val maxPos = p0.c_2.e(duration)
            val newPos = player.currentPosition + 30000L
            val target = p0.c_2.g(newPos, maxPos)
            player.seekTo(target)
            osdText.value = "FFWD ►► +30s"
            showOsd.value = true
        }

        fun cycleAspect(
            prefs: SharedPreferences,
            aspectRatioMode: MutableState<String>,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
        ) {
            // cycleAspectRatio receives prefs along with the mode state and the OSD states, and
            // handles the change of mode itself.
            cycleAspectRatio(prefs, aspectRatioMode, osdText, showOsd)
        }

        fun invokeBoth(
            saveCurrentProgress: () -> Unit,
            onBack: () -> Unit,
        ) {
            saveCurrentProgress()
            onBack()
        }

        fun toggleSubtitles(
            applySubtitles: (Boolean, String) -> Unit,
            streamResult: MutableState<StreamResult?>,
            showSubtitlesDialog: MutableState<Boolean>,
            subtitlesEnabled: MutableState<Boolean>,
            osdText: MutableState<String>,
            showOsd: MutableState<Boolean>,
        ) {
            // Retrieve subtitles from streamResult
            val subs = streamResult.value?.subtitles?.takeIf { it.isNotEmpty() } ?: emptyList()
            // When the stream lists subtitles, the button only opens or closes the dialog and
            // leaves subtitlesEnabled unchanged.
            if (subs.isNotEmpty()) {
                showSubtitlesDialog.value = !showSubtitlesDialog.value
            } else {
                // Fallback to simple toggle if no custom subtitles
                applySubtitles(!subtitlesEnabled.value, "en")
                // The text is chosen from subtitlesEnabled after applySubtitles returns, so it
                // reports whatever value that call left in the state.
                osdText.value = if (subtitlesEnabled.value) "SUBTITLES ON" else "SUBTITLES OFF"
                showOsd.value = true
            }
        }
    }
}
