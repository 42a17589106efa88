/*
 * Draws the player's details panel: the title, an optional season and episode badge, the episode
 * title, a position and duration readout, a scrub bar, the transport buttons and an inline
 * subtitle picker. The class holds shared MutableState and MutableLongState holders plus
 * callbacks, and invoke reads and writes them during composition and in gesture and key handlers.
 * Touches, drags and some keys stamp lastInteractionTime with the current wall-clock time. Seeks
 * go straight to the ExoPlayer and also write currentPosMs. Subtitle choices pass through
 * applySubtitles and then clear showSubtitlesDialog, using the companion helpers.
 */
package stream.backwhen.vhsvault

import android.content.SharedPreferences

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.media3.exoplayer.ExoPlayer

/** Details block: film title, scrub bar, transport, and subtitle dialog. */
internal class PlayerScreenContent(
    val touchUi: Boolean,
    val shortScreen: Boolean,
    val lastInteractionTime: MutableLongState,
    val showSubtitlesDialog: MutableState<Boolean>,
    val showVcrDeck: MutableState<Boolean>,
    val exoPlayer: ExoPlayer,
    val episodeTitle: String?,
    val item: ShelfItem,
    val season: Int?,
    val episode: Int?,
    val currentPosMs: MutableLongState,
    val durationMs: MutableLongState,
    val scrubFrac: MutableState<Float?>,
    val osdText: MutableState<String>,
    val showOsd: MutableState<Boolean>,
    val playPauseFocus: FocusRequester,
    val prefs: SharedPreferences,
    val saveCurrentProgress: () -> Unit,
    val onBack: () -> Unit,
    val applySubtitles: (Boolean, String?) -> Unit,
    val isPlaying: MutableState<Boolean>,
    val aspectRatioMode: MutableState<String>,
    val subtitlesEnabled: MutableState<Boolean>,
    val selectedSubtitleLang: MutableState<String?>,
    val streamResult: MutableState<StreamResult?>,
    val subFirstFocus: FocusRequester,
) {

    /**
     * Invoking an instance composes the whole panel. It reads the state holders' values here, so
     * changes to position, duration, scrub fraction, the dialog flag or the subtitle selection
     * cause this content to recompose.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // ── Details ───────────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 24.dp, shape = RoundedCornerShape(14.dp), spotColor = VhsTheme.neonCyan)
                .clip(RoundedCornerShape(14.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xF0180A36), Color(0xF20F0520))
                    )
                )
                .border(BorderStroke(2.dp, VhsTheme.neonCyan.copy(alpha = 0.85f)), RoundedCornerShape(14.dp))
                .padding(horizontal = if (touchUi) 16.dp else 24.dp, vertical = if (touchUi && shortScreen) 10.dp else 18.dp)
                .then(
                    // Touch anywhere on the panel keeps the controls awake
                    if (touchUi) Modifier
                        .pointerInput(Unit) {
                            // onPress runs on every press, before any tap or long-press is
                            // decided, so even a touch that becomes a drag refreshes the
                            // timestamp.
                            detectTapGestures(onPress = {
                                lastInteractionTime.longValue = System.currentTimeMillis()
                            })
                        }
                        .pointerInput(Unit) {
                            // This is a separate pointerInput block, so drags anywhere on the
                            // panel also refresh the timestamp on each movement. Tap detection
                            // alone would not report those movements.
                            detectDragGestures { _, _ ->
                                lastInteractionTime.longValue = System.currentTimeMillis()
                            }
                        }
                    else Modifier
                )
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown &&
                        (event.key == Key.DirectionUp || event.key == Key.Back)
                    ) {
                        // DirectionUp and Back only refresh the timestamp here and do not consume
                        // the event. The checks below decide whether the event stops at this
                        // panel.
                        lastInteractionTime.longValue = System.currentTimeMillis()
                    }
                    // V toggles the VCR deck flag on key down and consumes the event. The key-up
                    // event is not matched, so one press flips the flag once.
                    if (event.type == KeyEventType.KeyDown && event.key == Key.V) {
                        showVcrDeck.value = !showVcrDeck.value
                        return@onKeyEvent true
                    }
                    // Back is consumed only while the subtitle picker is open, and it closes the
                    // picker. With the picker closed, Back falls through to false and continues to
                    // other handlers.
                    if (event.type == KeyEventType.KeyDown && event.key == Key.Back && showSubtitlesDialog.value) {
                        showSubtitlesDialog.value = false
                        return@onKeyEvent true
                    }
                    // Returning false leaves every other key unhandled, so focus navigation and
                    // the buttons still receive it.
                    false
                }
        ) {
            // The header row puts the title block on the left and the time readout on the right.
            // SpaceBetween pushes the two apart.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title block all width left after the time readout. The long
                // title then ellipsizes instead of pushing the clock off the row.
                Column(modifier = Modifier.weight(1f).padding(end = 16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "📼 ${item.title.uppercase()}",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // The badge shows only when both numbers are present. With only one of
                        // them, no badge is drawn.
                        if (season != null && episode != null) {
                            Spacer(Modifier.width(10.dp))
                            Box(
                                Modifier
                                    .background(VhsTheme.neonYellow.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                                    .border(1.dp, VhsTheme.neonYellow, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    "S$season:E$episode",
                                    color = VhsTheme.neonYellow,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily.Monospace
                                )
                            }
                        }
                    }
                    // Both null and empty episode titles are skipped, so no blank line is left
                    // under the title.
                    if (!episodeTitle.isNullOrEmpty()) {
                        Text(
                            episodeTitle,
                            color = VhsTheme.textSecondary,
                            fontSize = 12.5.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // The time readout has no weight, so it keeps its natural width and the title
                // column shrinks around it.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        formatVcrTime(currentPosMs.longValue),
                        color = VhsTheme.radioactiveLime,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.Monospace
                    )
                    // Duration is shown at lower alpha and a smaller size so the current position
                    // stands out.
                    Text(
                        " / ${formatVcrTime(durationMs.longValue)}",
                        color = VhsTheme.radioactiveLime.copy(alpha = 0.7f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }

            Spacer(Modifier.height(10.dp))

            // Playback progress as a 0..1 fraction. For example, 30,000 ms of 120,000 ms gives
            // 0.25. A zero or negative duration gives 0 instead of dividing by zero, and coerceIn
            // keeps a position past the duration at 1.
            val fraction = if (durationMs.longValue > 0)
                (currentPosMs.longValue.toFloat() / durationMs.longValue).coerceIn(0f, 1f)
            else 0f
            // While a drag is in progress, scrubFrac is non-null and the fill follows the finger
            // instead of playback. Setting scrubFrac back to null returns the bar to the playback
            // fraction.
            val effectiveFrac = scrubFrac.value ?: fraction

            // ── VHS SCRUB BAR ────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (touchUi) Modifier
                            .height(32.dp)
                            // Tap to jump to a position
                            .pointerInput(Unit) {
                                // A tap maps the x offset to a fraction of the bar's width. For
                                // example, x = 300 on a 1200 px bar gives 0.25, and coerceIn
                                // clamps taps on the padding edges to 0..1.
                                detectTapGestures { offset ->
                                    val f = (offset.x / size.width).coerceIn(0f, 1f)
                                    // The tap path reads the duration from the player itself,
                                    // while the drag path below uses durationMs.
                                    val duration = exoPlayer.duration
                                    // ExoPlayer reports an unknown duration as a negative
                                    // constant, so no seek happens until the length is known. The
                                    // timestamp is still refreshed below.
                                    if (duration > 0) {
                                        // With a 3,600,000 ms duration and f = 0.25, the target is
                                        // 900,000 ms.
                                        val target = (duration * f).toLong()
                                        exoPlayer.seekTo(target)
                                        // Writing currentPosMs right away moves the readout and
                                        // fill to the target on the next frame instead of keeping
                                        // the old position. The OSD shows the same target time.
                                        currentPosMs.longValue = target
                                        osdText.value = formatVcrTime(target)
                                        showOsd.value = true
                                    }
                                    // This runs even when no seek happened, so any tap on the bar
                                    // keeps the controls awake.
                                    lastInteractionTime.longValue = System.currentTimeMillis()
                                }
                            }
                            // Drag to scrub, seek on release
                            .pointerInput(Unit) {
                                // Dragging only moves scrubFrac and the OSD text. The player seeks
                                // once, when the finger lifts.
                                detectHorizontalDragGestures(
                                    onDragStart = { offset ->
                                        scrubFrac.value = (offset.x / size.width).coerceIn(0f, 1f)
                                        lastInteractionTime.longValue = System.currentTimeMillis()
                                    },
                                    onDragEnd = {
                                        val f = scrubFrac.value
                                        if (f != null && durationMs.longValue > 0) {
                                            // The fraction scales durationMs. For example, 0.45 of
                                            // 120,000 ms seeks to 54,000 ms. A drag that ends
                                            // before the duration is known only clears scrubFrac.
                                            val target = (durationMs.longValue * f).toLong()
                                            exoPlayer.seekTo(target)
                                            currentPosMs.longValue = target
                                        }
                                        scrubFrac.value = null
                                        lastInteractionTime.longValue = System.currentTimeMillis()
                                    },
                                    onDragCancel = {
                                        scrubFrac.value = null
                                    },
                                    onHorizontalDrag = { _, dx ->
                                        val f = ((scrubFrac.value ?: 0f) + dx / size.width).coerceIn(0f, 1f)
                                        scrubFrac.value = f
                                        osdText.value = formatVcrTime((durationMs.longValue * f).toLong())
                                        showOsd.value = true
                                        lastInteractionTime.longValue = System.currentTimeMillis()
                                    }
                                )
                            }
                        else Modifier
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // Track
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFF1E1035))
                        .border(
                            1.dp,
                            Color(0x40FFFFFF),
                            RoundedCornerShape(4.dp)
                        )
                ) {
                    // Fill
                    Box(
                        Modifier
                            .fillMaxWidth(effectiveFrac)
                            .height(8.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(VhsTheme.electricMagenta, VhsTheme.neonCyan)
                                )
                            )
                    )
                }
            }

            // The caption row is hidden only on touch layouts with a short screen. Every other
            // case shows it.
            if (!touchUi || !shortScreen) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "TRACKING: AUTO ★★★ • HI-FI STEREO NTSC",
                        color = VhsTheme.textMuted,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace
                    )
                    Text(
                        "CH 3 • 4-HEAD OSD",
                        color = VhsTheme.textMuted,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }

            // The gap shrinks under the same touch and short-screen condition that hides the
            // caption row and tightens the panel's vertical padding.
            Spacer(Modifier.height(if (touchUi && shortScreen) 6.dp else 12.dp))

            // The button call is wrapped once as a composable lambda so the same arguments serve
            // both the wrapping and the single-row layouts below.
            val transportButtons = @Composable {
                PlayerTransportButtons(
                    touchUi = touchUi,
                    playPauseFocus = playPauseFocus,
                    exoPlayer = exoPlayer,
                    prefs = prefs,
                    saveCurrentProgress = saveCurrentProgress,
                    onBack = onBack,
                    applySubtitles = applySubtitles,
                    isPlaying = isPlaying,
                    osdText = osdText,
                    showOsd = showOsd,
                    aspectRatioMode = aspectRatioMode,
                    subtitlesEnabled = subtitlesEnabled,
                    selectedSubtitleLang = selectedSubtitleLang,
                    streamResult = streamResult,
                    showSubtitlesDialog = showSubtitlesDialog
                )
            }
            if (touchUi) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = TransportButtonsRow(transportButtons).content
                )
            } else {
                // Without touch, the buttons stay on one row with 12 dp gaps, a fixed order for
                // focus movement.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    transportButtons()
                }
            }

            // The picker is drawn inline inside this panel, below the transport buttons, not as a
            // separate window. Back closes it through the key handler above.
            if (showSubtitlesDialog.value) {
                // With no stream result yet, or a result without subtitles, the picker offers only
                // OFF.
                val subtitles = streamResult.value?.subtitles ?: emptyList()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF1E0E3E))
                        .border(
                            1.dp,
                            VhsTheme.laserYellow,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(12.dp)
                ) {
                    Text(
                        "SELECT SUBTITLE TRACK (CLOSED CAPTIONING):",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = VhsTheme.laserYellow,
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.Monospace
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // OFF is selected whenever subtitles are disabled, whatever language is
                        // still stored. It carries subFirstFocus, so a caller can move focus onto
                        // the picker's first option.
                        VcrSubOption(
                            touchUi = touchUi,
                            label = "OFF",
                            selected = !subtitlesEnabled.value,
                            focusRequester = subFirstFocus,
                            onClick = {
                                PlayerScreenContent.disableSubtitles(applySubtitles, showSubtitlesDialog)
                            }
                        )
                        // One option per subtitle in list order. An option is selected only when
                        // subtitles are on and its language matches the stored one ignoring case,
                        // so a stored "en" marks "EN" as selected. Two entries with the same
                        // language would both show as selected.
                        subtitles.forEach { sub ->
                            VcrSubOption(
                                touchUi = touchUi,
                                label = sub.lang.uppercase(),
                                selected = subtitlesEnabled.value && selectedSubtitleLang.value.equals(sub.lang, ignoreCase = true),
                                onClick = {
                                    PlayerScreenContent.selectSubtitle(
                                        applySubtitles = applySubtitles,
                                        subtitle = sub,
                                        showSubtitlesDialog = showSubtitlesDialog
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The subtitle helpers take their state as parameters and touch no instance fields, so they
     * can be called without a PlayerScreenContent instance.
     */
    companion object {
        /**
         * The callback runs before the picker closes. The subtitle change is requested even if
         * closing the dialog triggers recomposition, and false with a null language asks the
         * callback to turn subtitles off.
         */
        fun disableSubtitles(
            applySubtitles: (Boolean, String?) -> Unit,
            showSubtitlesDialog: MutableState<Boolean>,
        ) {
            applySubtitles(
                false, null
            )
            showSubtitlesDialog.value = false
        }

        /**
         * Passes true with the subtitle's language as stored, without changing its case, and then
         * closes the picker. The same order as in disableSubtitles holds.
         */
        fun selectSubtitle(
            applySubtitles: (Boolean, String?) -> Unit,
            subtitle: Subtitle,
            showSubtitlesDialog: MutableState<Boolean>,
        ) {
            applySubtitles(
                true, subtitle.lang
            )
            showSubtitlesDialog.value = false
        }
    }

}
