/*
 * Builds the full-screen video player for one shelf item. It asks ApiClient for a stream, gives it
 * to a single ExoPlayer, and draws the loading screen, error box, on-screen text and the VCR deck
 * over the video. Screen state lives in remembered MutableState holders, which are handed to
 * helper objects and the deck as holders so those can read and write them. A resolve effect loads
 * the media item and switches the active save routine. Separate effects poll the position, save
 * progress, hide the overlays and move D-pad focus. The top-level functions below format time,
 * save progress, react to lifecycle events, cycle the aspect ratio, seek and route back presses.
 */
@file:JvmName("PlayerScreenKt")

package stream.backwhen.vhsvault

import M.b0_2
import M.c0_2
import M.e0_2
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Locale

/**
 * Shows one entry. The player is remembered with no keys, so it is kept when item, season or
 * episode change; only the resolve effect, keyed on item.id, isPreviewRewind, season and episode,
 * loads a new tape into it. An initialPosMs above 15000 ms makes the resolve step seek there
 * before playing. With isPreviewRewind true the resolve step stops after setting isLoading, so the
 * rewind loading screen stays up and nothing is loaded.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlayerScreen(
    item: ShelfItem,
    isPreviewRewind: Boolean = false,
    season: Int? = null,
    episode: Int? = null,
    resumeLabel: String? = null,
    initialPosMs: Long = 0L,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val profile = rememberDeviceProfile()
    val touchUi = profile.touch
    // Short screens get the compact deck layout; for example a 400 dp tall landscape phone is
    // compact, while a 720 dp tablet is not.
    val compact = profile.heightDp < 420

    // Scrub position while dragging the progress bar
    val snapToFracState = remember { mutableStateOf<Float?>(null) }

    // Subtitle state
    val streamResultState = remember { mutableStateOf<StreamResult?>(null) }
    // Stays null until a resolve succeeds; the OSD quality row is drawn only once it is set, and
    // the heartbeat falls back to provider "unknown" while it is null.
    var streamResult by streamResultState
    val currentSourceIndexState = remember { mutableIntStateOf(0) }
    // Reset to 0 each time a new stream is resolved.
    var currentSourceIndex by currentSourceIndexState

    // Starts true so the rewind screen covers the first frames; both the OSD and the deck require
    // !isLoading to be visible.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState
    val errorMessageState = remember { mutableStateOf<String?>(null) }
    var errorMessage by errorMessageState
    val isPlayingState = remember { mutableStateOf(false) }
    var isPlaying by isPlayingState
    val showOsdState = remember { mutableStateOf(true) }
    var showOsd by showOsdState
    val showVcrDeckState = remember { mutableStateOf(true) }
    var showVcrDeck by showVcrDeckState
    val showSubtitlesDialogState = remember { mutableStateOf(false) }
    var showSubtitlesDialog by showSubtitlesDialogState
    val subtitlesEnabledState = remember { mutableStateOf(false) }
    var subtitlesEnabled by subtitlesEnabledState
    val subtitleLanguageState = remember { mutableStateOf<String?>("en") }
    var subtitleLanguage by subtitleLanguageState
    // Uses the same 15000 ms threshold as the seek in the resolve step: initialPosMs 12000 shows
    // "PLAY ▶" and plays from the start, while 20000 shows "RESUME ▶" and seeks.
    val osdTextState = remember { mutableStateOf(if (initialPosMs > 15000L) "RESUME ▶" else "PLAY ▶") }
    var osdText by osdTextState

    // The aspect mode is read from and written to this private preferences file under
    // "preferred_aspect".
    val prefs = remember { context.getSharedPreferences("vhsvault_prefs", Context.MODE_PRIVATE) }

    // Aspect Ratio Mode (16:10, 16:9, 4:3, AUTO)
    val aspectRatioModeState = remember {
        // A missing value falls back to "AUTO". A stored value outside the four modes fills the
        // screen through the else branch of videoModifier, and the next cycleAspectRatio call
        // turns it into "AUTO".
        mutableStateOf(prefs.getString("preferred_aspect", "AUTO") ?: "AUTO")
    }
    var aspectRatioMode by aspectRatioModeState

    // Seek & progress tracking
    val currentPosMsState = remember { mutableLongStateOf(0L) }
    // Written by the poll while playing and by seekToFrac, so the OSD clock updates at once after
    // a drag seek instead of waiting for the next tick.
    var currentPosMs by currentPosMsState
    val durationMsState = remember { mutableLongStateOf(0L) }
    var durationMs by durationMsState

    // Interaction time tracker
    val lastInteractionTimeState = remember { mutableLongStateOf(System.currentTimeMillis()) }
    var lastInteractionTime by lastInteractionTimeState

    // Focus management
    val rootFocusRequester = remember { FocusRequester() }
    val playPauseFocus = remember { FocusRequester() }
    val subFirstFocus = remember { FocusRequester() }
    // Set while the subtitle list is open, so focus returns to play/pause only after a real close
    // and not on first composition, when showSubtitlesDialog is already false.
    var subDialogWasOpen by remember { mutableStateOf(false) }

    // Player setup
    val player = remember {
        // Connections time out after 5 s and reads after 8 s; redirects that switch protocol, such
        // as http to https, are followed.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(5000)
            .setReadTimeoutMs(8000)
        // Both the source factory and the extractors factory are default media3 classes; only the
        // HTTP layer is customised.
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpDataSourceFactory, DefaultExtractorsFactory()))
            .build().apply {
                // Playback starts as soon as prepare finishes. onLifecycleEvent also reads this
                // flag to decide whether a save is due.
                playWhenReady = true
                // Subtitles stay off until the user picks a track
                trackSelectionParameters = trackSelectionParameters.buildUpon()
                    .clearVideoSizeConstraints()
                    .clearViewportSizeConstraints()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                    .build()
            }
    }

    // Rebuilt when the entry or label changes, but it is not used for background saves until the
    // resolve step copies it into activeSaveState after a successful lookup.
    val saveCurrentProgress: () -> Unit = remember(player, context, item, season, episode, resumeLabel) {
        { saveProgressIfNeeded(player, context, item, season, episode, resumeLabel) }
    }
    // The save routine of the entry whose tape the player holds. The player is kept when the screen
    // is handed another entry, so the resolve step moves this on as it gives the player the new
    // item; the poll, the lifecycle saves, the dispose save and the listener follow it.
    val activeSaveState = remember { mutableStateOf(saveCurrentProgress) }

    // Progress is saved before release so position and duration are still read from a live player;
    // the same save also runs when the screen leaves composition for any reason, not only on
    // STOP.
    DisposableEffect(player) {
        // The lambda reads activeSaveState.value when it is invoked, not when the effect starts,
        // so the routine that runs on leave is the one for the entry last handed to the player.
        // The effect is keyed only on player, so it is set up once.
        VaultBinaryCapture({ activeSaveState.value() }, 4, player)(this) as DisposableEffectResult
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // activeSaveState.value is a key, so each time the resolve step installs a new save routine
    // this effect is disposed and set up again with the current item, season, episode and label.
    DisposableEffect(lifecycleOwner, player, activeSaveState.value) {
        VaultUnaryCapture(
            lifecycleOwner, player, PlayerActionDispatcher(player, context, item, season, episode, resumeLabel, 2), 0
        )(this) as DisposableEffectResult
    }

    val view = LocalView.current
    DisposableEffect(isPlaying, isLoading) {
        // Keyed on isPlaying and isLoading, so it is torn down and rebuilt each time either flag
        // flips.
        VaultUnaryCapture(view, e0_2(isPlayingState as MutableState<Any?>), e0_2(isLoadingState as MutableState<Any?>), 1)(this) as DisposableEffectResult
    }

    // UI state is updated first, then the text track type is switched. The preferred language is
    // set only when subtitles are enabled with a non-null language. Disabling subtitles leaves the
    // last preferred language in the parameters.
    val onSubtitleSelected: (Boolean, String?) -> Unit = remember(player) {
        { enabled, lang ->
            subtitlesEnabled = enabled
            subtitleLanguage = lang
            val builder = player.trackSelectionParameters.buildUpon()
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
            if (enabled && lang != null) builder.setPreferredTextLanguage(lang)
            player.trackSelectionParameters = builder.build()
        }
    }

    // Resolve stream
    LaunchedEffect(item.id, isPreviewRewind, season, episode) {
        // Runs again for every key change, so a new entry clears the previous error and shows the
        // loading screen even in preview mode.
        isLoading = true
        errorMessage = null
        // Preview mode leaves isLoading true and the player untouched.
        if (isPreviewRewind) return@LaunchedEffect
        // The timestamp is taken before the network call, so the 3 s minimum includes backend
        // time. A 1200 ms lookup waits another 1800 ms; a 4000 ms lookup waits 0 ms.
        val minHoldStartMs = System.currentTimeMillis()
        val req = ApiClient.resolveStream(item.id, item.type, season, episode)
        // A null result and an empty URL are treated alike: loading ends so the error overlay
        // replaces the rewind screen.
        if (req == null || req.url.isEmpty()) {
            Log.e("VHSVault", "Playback failed: resolveStream returned null for id=${item.id}, title=${item.title}")
            isLoading = false
            errorMessage = "Tape not found in vault. Try another title."
            return@LaunchedEffect
        }
        Log.d("VHSVault", "Resolved stream for ${item.title}: ${req.url}")
        // Keep the loading screen up for at least 3 s
        val backendElapsed = System.currentTimeMillis() - minHoldStartMs
        if (backendElapsed < 3000L) delay(3000 - backendElapsed)

        // Stream state and the save routine are switched before the media item changes, so the
        // next save already goes to the new entry.
        streamResult = req
        currentSourceIndex = 0
        activeSaveState.value = saveCurrentProgress

        // The format field is checked before the URL suffix, and both checks ignore case. For
        // example, an empty format with a URL ending in ".MP4" gives "application/mp4". Anything
        // unrecognised is played as HLS.
        val mimeType = when {
            req.format.equals("hls", ignoreCase = true) || req.url.endsWith(".m3u8", true) -> "application/x-mpegURL"
            req.format.equals("mp4", ignoreCase = true) || req.url.endsWith(".mp4", true) -> "application/mp4"
            req.format.equals("mkv", ignoreCase = true) || req.url.endsWith(".mkv", true) -> "video/x-matroska"
            else -> "application/x-mpegURL"
        }
        // Every subtitle is declared as WebVTT with the default selection flag. They remain hidden
        // while the text track type is disabled, which is the state the player was built with.
        val subConfigs = req.subtitles.map { sub ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.url))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(sub.lang)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
        }
        // Replaces whatever item the player held, including the tape of a previous entry.
        player.setMediaItem(
            MediaItem.Builder().setUri(Uri.parse(req.url))
                .setMimeType(mimeType).setSubtitleConfigurations(subConfigs).build()
        )
        player.prepare()
        // The seek comes after prepare and before play, so playback starts at the saved position.
        if (initialPosMs > 15000L) {
            player.seekTo(initialPosMs)
            osdText = "RESUMING ▶"
        } else {
            osdText = "PLAY ▶"
        }
        // Setting showOsd together with a new osdText restarts the 3.5 s hide timer.
        showOsd = true
        player.play()
    }

    DisposableEffect(player, activeSaveState.value) {
        PlayerCaptureAction(
            e0_2(isPlayingState as MutableState<Any?>), e0_2(isLoadingState as MutableState<Any?>),
            e0_2(osdTextState as MutableState<Any?>), e0_2(showOsdState as MutableState<Any?>), context, item, season, episode,
            onBack, player, initialPosMs, b0_2(currentSourceIndexState as MutableState<Any?>),
            e0_2(streamResultState as MutableState<Any?>), e0_2(errorMessageState as MutableState<Any?>)
        )(this) as DisposableEffectResult
    }

    // OSD auto-hide
    LaunchedEffect(showOsd, osdText) {
        // Keyed on showOsd and osdText, so each new message restarts the countdown. For example,
        // two seeks 2 s apart keep the OSD up until 3.5 s after the second one.
        if (showOsd) {
            delay(3500L)
            showOsd = false
        }
    }

    // Hide the deck after 8 s without interaction while playing
    LaunchedEffect(showVcrDeck, isPlaying, lastInteractionTime, showSubtitlesDialog) {
        // The deck hides 8 s after the latest of: being shown, playback starting, the last key
        // press, or the subtitle list closing. While paused or with the list open it stays up.
        if (showVcrDeck && isPlaying && !showSubtitlesDialog) {
            delay(8000L)
            showVcrDeck = false
        }
    }

    // Watch heartbeat every 2 minutes while playing
    LaunchedEffect(isPlaying) {
        // The effect is cancelled whenever isPlaying changes. The first report therefore comes
        // only after 120 s of uninterrupted play; pausing at 1:50 and resuming starts the wait
        // again.
        if (!isPlaying) return@LaunchedEffect
        while (isActive && isPlaying) {
            delay(120_000L)
            val provider = streamResult?.provider ?: "unknown"
            ApiClient.sendTelemetry(context, "watch", item.title, 2, provider)
        }
    }

    // Show the deck once loading ends
    LaunchedEffect(isLoading) {
        // The 200 ms pause lets the deck's enter animation compose the play/pause button.
        // runCatching swallows the exception a focus request throws if the requester is not
        // attached yet.
        if (isLoading) return@LaunchedEffect
        showVcrDeck = true
        delay(200L)
        if (!touchUi) runCatching { playPauseFocus.requestFocus() }
    }

    // Move focus into the subtitle list and back to play/pause when it closes
    LaunchedEffect(showSubtitlesDialog) {
        // The short delays give the list, or the deck after the list closes, a frame to attach its
        // focus requester before the request.
        if (showSubtitlesDialog) {
            subDialogWasOpen = true
            delay(80L)
            if (!touchUi) runCatching { subFirstFocus.requestFocus() }
        } else if (subDialogWasOpen) {
            subDialogWasOpen = false
            delay(60L)
            if (!touchUi) runCatching { playPauseFocus.requestFocus() }
        }
    }

    LaunchedEffect(showVcrDeck) {
        if (showVcrDeck) {
            delay(60L)
            if (!touchUi) runCatching { playPauseFocus.requestFocus() }
        } else {
            // Hiding the deck moves focus to the root on touch devices too, so the key handler
            // keeps working.
            runCatching { rootFocusRequester.requestFocus() }
        }
    }

    // Poll position twice a second; save progress every 5th tick
    LaunchedEffect(player) {
        // Ticks count only while the player is playing, so a save happens after every 2.5 s of
        // playback and paused time does not advance the count. An unknown duration, which media3
        // reports as a negative constant, is stored as 0.
        var ticks = 0
        while (true) {
            if (player.isPlaying) {
                currentPosMs = player.currentPosition
                durationMs = player.duration.coerceAtLeast(0L)
                ticks++
                if (ticks % 5 == 0) {
                    // Calls through activeSaveState, so the poll saves under the entry whose tape
                    // is loaded.
                    activeSaveState.value()
                }
            }
            delay(500L)
        }
    }

    BackHandler {
        SearchToggleAction(touchUi, onBack, e0_2(showSubtitlesDialogState as MutableState<Any?>), e0_2(showVcrDeckState as MutableState<Any?>), 0)()
    }

    // Taps toggle the deck; double taps skip 10 s on either half of the screen
    val touchRootModifier = if (touchUi) {
        Modifier.pointerInput(Unit) {
            PlayerTouchRoot(
                player, c0_2(currentPosMsState as MutableState<Any?>), e0_2(osdTextState as MutableState<Any?>),
                e0_2(showOsdState as MutableState<Any?>), c0_2(lastInteractionTimeState as MutableState<Any?>),
                e0_2(showVcrDeckState as MutableState<Any?>)
            )(this)
        }
    } else {
        Modifier
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .then(touchRootModifier)
        .onKeyEvent { keyEvent ->
            if (keyEvent.type != KeyEventType.KeyDown) return@onKeyEvent false
            // Every key-down counts as interaction, including keys that fall through to the else
            // branch.
            lastInteractionTime = System.currentTimeMillis()
            // The open subtitle list handles its own up/down navigation
            if (showSubtitlesDialog && (keyEvent.key == Key.DirectionUp || keyEvent.key == Key.DirectionDown)) {
                return@onKeyEvent false
            }
            when (keyEvent.key) {
                // Up always shows the deck and focuses play/pause; the event is consumed.
                Key.DirectionUp -> {
                    showVcrDeck = true
                    runCatching { playPauseFocus.requestFocus() }
                    true
                }

                // Down toggles the deck and moves focus to match: the root when hiding, play/pause
                // when showing.
                Key.DirectionDown -> {
                    if (showVcrDeck) {
                        showVcrDeck = false
                        runCatching { rootFocusRequester.requestFocus() }
                    } else {
                        showVcrDeck = true
                        runCatching { playPauseFocus.requestFocus() }
                    }
                    true
                }

                // With the deck hidden, the first press only reveals it; the next press toggles
                // playback. The choice reads player.isPlaying directly rather than the isPlaying
                // state.
                Key.DirectionCenter, Key.Enter, Key.NumPadEnter, Key.Spacebar, Key.MediaPlayPause -> {
                    if (!showVcrDeck) {
                        showVcrDeck = true
                        runCatching { playPauseFocus.requestFocus() }
                    } else {
                        if (player.isPlaying) {
                            player.pause()
                            osdText = "PAUSE ❚❚"
                        } else {
                            player.play()
                            osdText = "PLAY ▶"
                        }
                        showOsd = true
                    }
                    true
                }

                Key.MediaFastForward -> {
                    // Clamped to the duration; at position 70000 of 90000, +30 s would give 100000
                    // and becomes 90000.
                    val duration = player.duration.coerceAtLeast(0L)
                    player.seekTo((player.currentPosition + 30_000L).coerceAtMost(duration))
                    osdText = "FFWD ►► +30s"
                    showOsd = true
                    true
                }

                Key.MediaRewind -> {
                    // Clamped at 0; from position 20000 the target is 0.
                    player.seekTo((player.currentPosition - 30_000L).coerceAtLeast(0L))
                    osdText = "REW ◄◄ -30s"
                    showOsd = true
                    true
                }

                // With the deck visible, Left and Right return false so focus can move between
                // deck buttons instead of seeking.
                Key.DirectionLeft -> {
                    if (!showVcrDeck) {
                        player.seekTo((player.currentPosition - 10_000L).coerceAtLeast(0L))
                        osdText = "REW ◄◄ -10s"
                        showOsd = true
                        true
                    } else false
                }

                Key.DirectionRight -> {
                    if (!showVcrDeck) {
                        val duration = player.duration.coerceAtLeast(0L)
                        player.seekTo((player.currentPosition + 10_000L).coerceAtMost(duration))
                        osdText = "FFWD ►► +10s"
                        showOsd = true
                        true
                    } else false
                }

                // These keys cycle the aspect mode whether or not the deck is open.
                Key.Menu, Key.Info, Key.Guide -> {
                    cycleAspectRatio(prefs, aspectRatioModeState, osdTextState, showOsdState)
                    true
                }

                else -> false
            }
        }
        // The key handler goes before focusable so that it also gets the keys while the root
        // itself holds focus (deck hidden).
        .focusRequester(rootFocusRequester)
        .focusable()
    ) {
        // ── Media 3 PlayerView ───────────────────────────────────────────────
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // 16:10 and 4:3 fill the height and derive the width; 1.3333334 is 4/3, so a 1080 px
            // tall screen gives a 1440 px wide 4:3 box. 16:9 and AUTO fill the whole screen.
            val videoModifier = when (aspectRatioMode) {
                "16:10" -> Modifier.fillMaxHeight().aspectRatio(1.6f)
                "16:9" -> Modifier.fillMaxSize()
                "4:3" -> Modifier.fillMaxHeight().aspectRatio(1.3333334f)
                else -> Modifier.fillMaxSize()
            }
            // AUTO letterboxes with FIT. The fixed modes use FILL, which stretches the picture to
            // the box chosen above.
            val resizeMode = if (aspectRatioMode == "AUTO") {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            // factory runs once; update runs on recomposition and re-applies the resize mode with
            // a layout pass, so cycling the aspect takes effect on the existing view.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                        useController = false
                        // The PlayerView is kept out of focus so the D-pad never lands inside the
                        // platform view and the Compose key handler keeps getting keys.
                        isFocusable = false
                        isFocusableInTouchMode = false
                        this.resizeMode = resizeMode
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = videoModifier,
                update = { pv ->
                    pv.resizeMode = resizeMode
                    pv.requestLayout()
                }
            )
        }

        // Drawn after the video, so it covers the player until loading ends.
        if (isLoading) {
            RewindLoadingScreen(item, season, episode, resumeLabel, Modifier.fillMaxSize())
        }

        // ── Error overlay ─────────────────────────────────────────────────────
        if (errorMessage != null) {
            // Only on touch devices is the box clickable, through a handler built around onBack;
            // D-pad users rely on BACK instead.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(Color(0xEE1A0000), RoundedCornerShape(8.dp))
                    .then(if (touchUi) Modifier.clickable { SeriesSupplierDispatcher(0, onBack)() } else Modifier)
                    .padding(24.dp)
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "TAPE READ ERROR",
                        color = Color.Red,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                    // The ?: "" is needed because a delegated var cannot be smart-cast after the
                    // null check.
                    Text(
                        text = errorMessage ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    Text(
                        text = if (touchUi) "Tap here (or swipe back) to return to shelves" else "Press BACK to return to shelves",
                        modifier = Modifier.padding(top = 14.dp),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
            }
        }

        // ── OSD overlay ───────────────────────────────────────────────────────
        AnimatedVisibility(
            visible = showOsd && !isLoading,
            modifier = Modifier
                .align(Alignment.TopStart)
                .then(if (touchUi) Modifier.windowInsetsPadding(WindowInsets.safeDrawing) else Modifier)
                .padding(if (touchUi) 16.dp else 32.dp),
            enter = fadeIn(animationSpec = tween(100)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // The first row shows the status text next to the polled position in VCR time format.
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = osdText,
                        color = VhsTheme.vcrGreen,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 2.sp
                    )
                    Spacer(Modifier.width(24.dp))
                    Text(
                        text = formatVcrTime(currentPosMs),
                        color = VhsTheme.vcrGreen,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    Text(
                        text = "SP  STEREO  CH 3",
                        color = VhsTheme.vcrGreen.copy(alpha = 0.85f),
                        fontSize = 15.sp,
                        fontFamily = FontFamily.Monospace
                    )
                    // Quality and caption state appear only after a stream has resolved.
                    if (streamResult != null) {
                        Text(
                            text = "  •  ${streamResult?.quality}  •  ${if (subtitlesEnabled) "CC ON" else "CC OFF"}",
                            color = VhsTheme.vcrGreen.copy(alpha = 0.7f),
                            fontSize = 15.sp,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                }
            }
        }

        // ── VCR deck ──────────────────────────────────────────────────────────
        AnimatedVisibility(
            visible = showVcrDeck && !isLoading,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .then(if (touchUi) Modifier.windowInsetsPadding(WindowInsets.safeDrawing) else Modifier)
                .padding(horizontal = if (touchUi) 12.dp else 40.dp, vertical = if (touchUi) 8.dp else 24.dp),
            enter = slideInVertically(animationSpec = tween(150)) { it } + fadeIn(animationSpec = tween(150)),
            exit = slideOutVertically(animationSpec = tween(150)) { it } + fadeOut(animationSpec = tween(150))
        ) {
            // The deck receives state holders, not values, so its buttons can change playback,
            // subtitle, aspect and OSD state directly.
            PlayerScreenContent(
                touchUi, compact, lastInteractionTimeState, showSubtitlesDialogState, showVcrDeckState, player,
                resumeLabel, item, season, episode, currentPosMsState, durationMsState, snapToFracState,
                osdTextState, showOsdState, playPauseFocus, prefs, saveCurrentProgress, onBack, onSubtitleSelected,
                isPlayingState, aspectRatioModeState, subtitlesEnabledState, subtitleLanguageState,
                streamResultState, subFirstFocus
            )(this)
        }
    }
}

/**
 * Truncates to whole seconds. For example, 3725000 ms is 3725 s, which gives "01:02:05". Locale.US
 * keeps ASCII digits; hours are not capped, so 100 hours prints "100:00:00".
 */
fun formatVcrTime(ms: Long): String {
    val totalSeconds = ms / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}

@Suppress("UNCHECKED_CAST")
@Composable
internal fun VcrButton(
    touchUi: Boolean = false,
    label: String,
    color: Color,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) {
    // Set from onFocusChanged below; it drives every colour choice in this button.
    val focusedState = remember { mutableStateOf(false) }
    var focused by focusedState
    // A horizontal gradient of the same colour twice gives a flat yellow fill while focused.
    val background = if (focused) {
        Brush.horizontalGradient(listOf(VhsTheme.laserYellow, VhsTheme.laserYellow))
    } else {
        Brush.verticalGradient(listOf(Color(0xFF261842), Color(0xFF150A26)))
    }
    val textColor = if (focused) Color.DarkGray else color
    val border = if (focused) {
        BorderStroke(2.5.dp, VhsTheme.laserYellow)
    } else {
        BorderStroke(1.2.dp, color.copy(alpha = 0.6f))
    }
    // Indication is null, so there is no ripple; focus is shown only by the colours and border.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = (if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(border, RoundedCornerShape(8.dp))
            .onFocusChanged { VaultUnaryDispatcher(e0_2(focusedState as MutableState<Any?>), 3)(it) }
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .then(if (touchUi) Modifier.widthIn(min = 48.dp) else Modifier)
            .padding(horizontal = 14.dp, vertical = 9.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = if (touchUi) 13.sp else 12.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 0.8.sp
        )
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun VcrSubOption(
    touchUi: Boolean = false,
    label: String,
    selected: Boolean,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) {
    // Focus colours override the selected colours, and selected overrides the default.
    val focusedState = remember { mutableStateOf(false) }
    var focused by focusedState
    // For example, a selected chip that is not focused gets a 1 dp cyan border; focusing it
    // switches to a 2 dp yellow border.
    val border = BorderStroke(
        if (focused) 2.dp else 1.dp,
        if (focused) VhsTheme.laserYellow else if (selected) VhsTheme.neonCyan else Color(0x33FFFFFF)
    )
    Box(
        modifier = (if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .clip(RoundedCornerShape(6.dp))
            .background(if (focused) VhsTheme.laserYellow else Color(if (selected) 0xFF381A6E else 0xFF120726))
            .border(border, RoundedCornerShape(6.dp))
            .onFocusChanged { VaultUnaryDispatcher(e0_2(focusedState as MutableState<Any?>), 4)(it) }
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = if (touchUi) 12.dp else 6.dp)
    ) {
        Text(
            text = label,
            color = when {
                focused -> Color.DarkGray
                selected -> VhsTheme.neonCyan
                else -> Color.White
            },
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace
        )
    }
}

/** Saves the tape position through TapeManager when it is worth keeping. */
fun saveProgressIfNeeded(player: ExoPlayer, context: Context, item: ShelfItem, season: Int?, episode: Int?, label: String?) {
    // Both values are clamped at 0, so an unknown negative duration becomes 0 and blocks the save.
    val duration = player.duration.coerceAtLeast(0L)
    val position = player.currentPosition.coerceAtLeast(0L)
    // Only store progress after the first seconds and before the last 30 s
    if (position > 5000L && duration > 0L && duration - position > 30000L) {
        TapeManager.saveProgress(context, item, season, episode, label ?: "", position, duration)
    }
}

/** Lifecycle events of the player screen: ON_PAUSE and ON_STOP save progress and pause. */
fun onLifecycleEvent(player: ExoPlayer, callback: Function0<Any?>, source: LifecycleOwner, event: Lifecycle.Event) {
    // ON_PAUSE arrives before ON_STOP. The first event saves and calls pause, which clears
    // playWhenReady, so the following ON_STOP finds neither flag set and does not save again.
    if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_PAUSE) {
        if (player.isPlaying || player.playWhenReady) {
            callback.invoke()
        }
        player.pause()
    }
}

/**
 * Modes advance AUTO, 16:9, 4:3, 16:10, then back to AUTO; any other value also goes to AUTO. The
 * choice is written with apply, which stores it asynchronously, and is announced on the OSD.
 */
fun cycleAspectRatio(
    prefs: SharedPreferences,
    aspectRatioMode: MutableState<String>,
    osdText: MutableState<String>,
    showOsd: MutableState<Boolean>,
) {
    aspectRatioMode.value = when (aspectRatioMode.value) {
        "AUTO" -> "16:9"
        "16:9" -> "4:3"
        "4:3" -> "16:10"
        else -> "AUTO"
    }
    prefs.edit().putString("preferred_aspect", aspectRatioMode.value).apply()
    val label = when (aspectRatioMode.value) {
        "4:3" -> "4:3 (STANDARD TV)"
        "16:9" -> "16:9 (WIDESCREEN)"
        "AUTO" -> "AUTO (NATIVE)"
        "16:10" -> "16:10 (WIDE / CRT)"
        else -> aspectRatioMode.value
    }
    osdText.value = "ASPECT: $label"
    showOsd.value = true
}

/**
 * frac is clamped to 0..1 and scaled to the duration; 0.25 of 7200000 ms seeks to 1800000 and
 * shows "SEEK ►► 00:30:00". An unknown or zero duration returns before any state changes.
 */
fun seekToFrac(
    player: ExoPlayer,
    currentPosMs: MutableState<Long>,
    osdText: MutableState<String>,
    showOsd: MutableState<Boolean>,
    lastInteractionTime: MutableState<Long>,
    frac: Float,
) {
    val duration = player.duration
    Log.d("VHSVault", "seekToFrac f=$frac dur=$duration")
    if (duration <= 0L) return
    val target = (frac.coerceIn(0f, 1f) * duration).toLong()
    player.seekTo(target)
    // Writing the position here keeps the clock right while paused, since the poll updates it only
    // during playback.
    currentPosMs.value = target
    osdText.value = "SEEK ►► ${formatVcrTime(target)}"
    showOsd.value = true
    lastInteractionTime.value = System.currentTimeMillis()
}

@Composable
internal fun PlayerTransportButtons(
    touchUi: Boolean,
    playPauseFocus: FocusRequester,
    exoPlayer: ExoPlayer,
    prefs: SharedPreferences,
    saveCurrentProgress: () -> Unit,
    onBack: () -> Unit,
    applySubtitles: (Boolean, String) -> Unit,
    isPlaying: MutableState<Boolean>,
    osdText: MutableState<String>,
    showOsd: MutableState<Boolean>,
    aspectRatioMode: MutableState<String>,
    subtitlesEnabled: MutableState<Boolean>,
    selectedSubtitleLang: MutableState<String?>,
    streamResult: MutableState<StreamResult?>,
    showSubtitlesDialog: MutableState<Boolean>,
) {
    // Passes every argument through in the same order and invokes the result at once.
    TransportButtonsContent(
        touchUi, playPauseFocus, exoPlayer, prefs, saveCurrentProgress, onBack, applySubtitles, isPlaying, osdText,
        showOsd, aspectRatioMode, subtitlesEnabled, selectedSubtitleLang, streamResult, showSubtitlesDialog
    )()
}

// Delegate accessors of the player's states, used by PlayerTouchRoot.
fun setCurrentPosMs(state: c0_2, value: Long) { state.value = value }

fun setOsdText(state: e0_2, value: String) { state.value = value }

fun setShowOsd(state: e0_2, value: Boolean) { state.value = value }

fun setLastInteractionTime(state: c0_2, value: Long) { state.value = value }

/**
 * The cast throws a ClassCastException if the state holds something other than a Boolean.
 */
fun isVcrDeck(state: e0_2): Boolean = state.value as Boolean

fun setVcrDeck(state: e0_2, value: Boolean) { state.value = value }

/** Adds the playback listener (state, next source on error, rewind at the end) until disposed. */
fun bindPlaybackSession(
    player: ExoPlayer,
    isPlaying: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    osdText: MutableState<String>,
    showOsd: MutableState<Boolean>,
    context: Context,
    item: ShelfItem,
    season: Int?,
    episode: Int?,
    onBack: () -> Any?,
    initialPosMs: Long,
    currentSourceIndex: MutableState<Int>,
    streamResult: MutableState<StreamResult?>,
    errorMessage: MutableState<String?>,
    scope: DisposableEffectScope?,
): DisposableEffectResult {
    // onBack is wrapped in a lambda so the listener receives a function with a fixed return type.
    val listener = PlayerEventListener(
        isPlaying, isLoading, osdText, showOsd, context, item, season, episode,
        { onBack() }, player, initialPosMs, currentSourceIndex, streamResult, errorMessage
    )
    // The listener stays attached until the returned result is disposed.
    player.addListener(listener)
    return PlayerListenerRemover(player, listener)
}

/** Watches the screen's lifecycle for the player until disposed. */
fun bindPlayerListener(owner: LifecycleOwner, player: ExoPlayer, saveCurrentProgress: Function0<Any?>, scope: DisposableEffectScope?): DisposableEffectResult {
    // The observer stays registered until the returned result is disposed.
    val observer = PlayerLifecycleObserver(saveCurrentProgress, player)
    owner.lifecycle.addObserver(observer)
    return LifecycleObserverRemover(owner, observer)
}

/** The screen stays on only while playing or loading. */
fun bindKeepScreenOn(view: View, isPlaying: State<*>, isLoading: State<*>, scope: DisposableEffectScope?): DisposableEffectResult {
    // Computed once per effect run. Comparing with == true treats null or non-Boolean values as
    // false.
    view.keepScreenOn = isPlaying.value == true || isLoading.value == true
    return KeepScreenOnReset(view)
}

/** Saves progress and releases the player when the screen leaves. */
fun disposeEffect(saveCurrentProgress: () -> Any?, player: ExoPlayer, scope: DisposableEffectScope?): DisposableEffectResult =
    ExoPlayerReleaser({ saveCurrentProgress() }, player)

/** Back closes the innermost layer first: the subtitle list, then the deck on non-touch devices, then the player. */
fun handleBack(touchUi: Boolean, onBack: () -> Any?, showSubtitlesDialog: MutableState<in Boolean>, showVcrDeck: MutableState<in Boolean>): Any {
    // Each press closes at most one layer. On touch devices the deck is skipped, so back leaves
    // the player even while the deck is visible.
    if (showSubtitlesDialog.value == true) showSubtitlesDialog.value = false
    else if (showVcrDeck.value == true && !touchUi) showVcrDeck.value = false
    else onBack()
    return Unit
}

/**
 * The action's result is discarded and Unit is returned.
 */
fun invokeAction(action: () -> Any?): Any {
    action()
    return Unit
}

/** Focus paints the deck button. */
fun onButtonFocus(focused: MutableState<in Boolean>, state: FocusState): Any {
    // Uses isFocused rather than hasFocus, so focus on a child does not paint the button.
    focused.value = state.isFocused
    return Unit
}

/** Focus paints the subtitle chip. */
fun onSubOptionFocus(focused: MutableState<in Boolean>, state: FocusState): Any {
    // Same rule as onButtonFocus, applied to the subtitle chip's own state holder.
    focused.value = state.isFocused
    return Unit
}
