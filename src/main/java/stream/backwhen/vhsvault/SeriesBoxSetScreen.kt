/*
 * Shows one series as a box set. It fetches the seasons and episodes, lists the active season's
 * episodes as focusable tape spines and, on wide layouts, previews the chosen episode in a side
 * panel with play and rewind actions. SeriesBoxSetScreen owns the shared state: the loaded
 * details, the loading and error flags, the selected season index and the focused episode. It
 * passes the state objects themselves, not only their values, to the season tabs, list content and
 * focus handlers, which write back into them. One effect keyed on the item id loads the data, and
 * a second one pre-warms the stream of an episode that has kept focus for a second.
 */
package stream.backwhen.vhsvault

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * One episode row drawn as a tape spine. Its focus state drives the slide-out offset, shadow,
 * border, badge colours and the PLAY/RESUME label. Clicking it calls onPlay, and gaining focus
 * reports through onFocus.
 */
@Composable
internal fun EpisodeSpineItem(
    episode: Episode,
    seriesId: String,
    isFocused: Boolean,
    onFocus: () -> Unit,
    onPlay: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Kept as a separate state object so the focus handler below can write into it while hasFocus
    // reads its value. Every hasFocus-based style in this item follows from what the handler
    // stores here.
    val hasFocusState = remember { mutableStateOf(false) }
    val hasFocus by hasFocusState
    // Focused spines slide out of the shelf
    val pullOut by animateDpAsState(
        targetValue = if (hasFocus) 28.dp else 0.dp,
        animationSpec = tween(durationMillis = 110),
        label = "epPullOut"
    )
    // Cached per season/episode pair, so it is read again only when those keys change or the item
    // leaves and re-enters composition. A stored position that changes while the item stays
    // composed is not picked up here.
    val progress = remember(episode.season, episode.episode) {
        TapeManager.getProgress(context, seriesId, episode.season, episode.episode)
    }
    // Offset comes before shadow, clip and background, so the whole drawn spine slides 28dp right
    // when focused. The indication is null, so a click shows no ripple, and the visible feedback
    // comes only from the focus styling.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .offset(x = pullOut)
            .shadow(
                elevation = if (hasFocus) 12.dp else 2.dp,
                shape = RoundedCornerShape(4.dp),
                ambientColor = if (hasFocus) VhsTheme.neonYellow else Color.Black
            )
            .clip(RoundedCornerShape(4.dp))
            .background(if (hasFocus) Color(0xFF1E293B) else Color(0xFF12141C))
            .border(
                width = if (hasFocus) 2.5.dp else 1.dp,
                color = if (hasFocus) VhsTheme.neonYellow else Color(0x35FFFFFF),
                shape = RoundedCornerShape(4.dp)
            )
            .onFocusChanged {
                // The focus callback and the wrapped hasFocusState go to the focus action
                // together, so a single focus event can both update the spine's styling state and
                // report upward.
                @Suppress("UNCHECKED_CAST")
                ContentDrawAction(onFocus, M.e0_2(hasFocusState as MutableState<Any?>), 0)(it)
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onPlay
            )
    ) {
        // SpaceBetween pushes the badge-and-title group to the left edge and the PLAY or RESUME
        // label to the right edge.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets this group take all width the right-hand label leaves free, so a long
            // title is ellipsized instead of pushing the label out.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tape Spine Badge
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .background(if (hasFocus) VhsTheme.neonYellow else Color(0xFF242735))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // Pads the episode number to two digits, for example episode 7 gives "TAPE
                    // 07", while 123 stays "TAPE 123".
                    Text(
                        text = "TAPE ${episode.episode.toString().padStart(2, '0')}",
                        color = if (hasFocus) Color.Black else Color.White,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(Modifier.width(10.dp))

                Text(
                    text = episode.title,
                    color = Color.White,
                    fontSize = 13.5.sp,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = if (hasFocus) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The PLAY badge replaces RESUME while focused. RESUME appears only on an unfocused
            // spine whose stored progress is above 20000. Progress of 20000 or less shows no label
            // at all.
            if (hasFocus) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color(0xFF00FF66))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "PLAY ▶",
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else if (progress > 20000L) {
                Text(
                    text = "RESUME",
                    color = Color(0xFFF52BCB),
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Full box-set screen for one shelf item. onPlayEpisode receives season, episode and title, and
 * onBack leaves the screen through the system back action or the [BACK] label.
 */
@Composable
fun SeriesBoxSetScreen(
    item: ShelfItem,
    onPlayEpisode: (Int, Int, String) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val deviceProfile = rememberDeviceProfile()
    val compactTouchLayout = deviceProfile.compact
    val isTouchDevice = deviceProfile.touch
    // Null until a fetch returns at least one season. isLoading starts true, so the spinner shows
    // on the first frame before the load effect has run.
    var details by remember { mutableStateOf<SeriesDetails?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf<String?>(null) }

    // The state object itself is handed to the season tabs so they can change the selection, while
    // selectedSeasonIndex reads its current value for this screen.
    val selectedSeasonIdx = remember { mutableIntStateOf(0) }
    val selectedSeasonIndex by selectedSeasonIdx
    // Held as a state object so the list content can write the focused episode. Reads through
    // focusedEpisode update the side panel and restart the pre-warm effect.
    val focusedEpisodeState = remember { mutableStateOf<Episode?>(null) }
    var focusedEpisode by focusedEpisodeState
    // Adapts onPlayEpisode to the untyped three-argument function type that the list, panel and
    // rewind actions take.
    val onEpisode = episodeAction(onPlayEpisode)

    // One requester shared between the first-load focus request below and the list content it is
    // passed into.
    val tapeFocusRequester = remember { FocusRequester() }

    // Intercepts system back for as long as this screen is in composition, routing it to onBack.
    BackHandler { SeriesSupplierDispatcher(1, onBack)() }

    // Load series box set metadata
    LaunchedEffect(item.id) {
        // A new item id cancels the previous run of this effect and restarts it, so the spinner
        // returns and any old error is cleared before the next fetch.
        isLoading = true
        errorMsg = null
        val data = ApiClient.fetchSeriesDetails(item.id)
        // A result with zero seasons counts as a failure, the same as a null result, and shows the
        // connection error text.
        if (data != null && data.seasons.isNotEmpty()) {
            details = data
            isLoading = false
            // Focus the first episode shortly after the list appears
            if (data.seasons.isNotEmpty() && data.seasons[0].episodes.isNotEmpty()) {
                val firstEp = data.seasons[0].episodes[0]
                // Set before the delay, so the side panel and the pre-warm effect already see the
                // first episode while focus has not yet moved.
                focusedEpisode = firstEp
                // The wait gives the list time to compose after isLoading turns false. runCatching
                // absorbs the exception requestFocus throws if the requester is still not attached
                // to any node.
                delay(180)
                runCatching { tapeFocusRequester.requestFocus() }
            }
        } else {
            isLoading = false
            errorMsg = "Unable to load box set episodes. Check connection."
        }
    }

    // Pre-warm the stream once an episode has held focus for a second
    LaunchedEffect(focusedEpisode?.season, focusedEpisode?.episode) {
        // Keyed on season and episode numbers, so moving focus within the second cancels the
        // pending delay. Only an episode that keeps focus for the full 1000 ms reaches
        // prewarmStream.
        val ep = focusedEpisode ?: return@LaunchedEffect
        delay(1000)
        ApiClient.prewarmStream(item.id, item.type, ep.season, ep.episode)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(VhsTheme.deepPurple)
    ) {
        SynthwaveBackdrop(Modifier.fillMaxSize(), true)

        if (isLoading) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = VhsTheme.vcrGreen,
                    strokeWidth = 3.dp
                )
                Text(
                    text = "OPENING VHS BOX SET ARCHIVE...",
                    modifier = Modifier.padding(top = 18.dp),
                    color = VhsTheme.vcrGreen,
                    fontSize = 17.sp,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.Bold
                )
            }
            // Stops composing the rest of the box, so neither the error view nor the content is
            // drawn while loading.
            return@Box
        }

        // The second message covers details being null with no error text set.
        if (errorMsg != null || details == null) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "BOX SET ERROR",
                    color = Color.Red,
                    fontSize = 20.sp,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    text = errorMsg ?: "No tapes found in this box set.",
                    color = Color.White,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 8.dp)
                )
                // Touch and non-touch devices get different return hints, chosen by the device
                // profile's touch flag.
                Text(
                    text = if (isTouchDevice) "Swipe back or tap [BACK] to return to shelves" else "Press BACK to return to shelves",
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
            return@Box
        }

        // The non-null assertion holds because the branch above returned whenever details was
        // null.
        val d = details!!
        // A selected index past the end falls back to the first season. For example, index 5 with
        // 3 seasons gives getOrNull null and then season one. first() cannot throw here because
        // the load only stores details with at least one season.
        val activeSeason = d.seasons.getOrNull(selectedSeasonIndex) ?: d.seasons.first()

        // Compact layouts use 12dp horizontal and 8dp vertical padding, and wider ones use 32dp
        // and 20dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = if (compactTouchLayout) 12.dp else 32.dp,
                    vertical = if (compactTouchLayout) 8.dp else 20.dp
                )
        ) {
            // Season selector
            val seasonTabs: @Composable () -> Unit = {
                SeasonTabsContent(d, isTouchDevice, selectedSeasonIdx)()
            }

            // Header Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Touch devices get a taller tap target
                        val backModifier = if (isTouchDevice) {
                            // Padding after clickable lies inside the click area, so the touch
                            // target grows by 12dp above and below. The end padding added at the
                            // Text call also falls inside it in both branches.
                            Modifier.clickable { SeriesSupplierDispatcher(2, onBack)() }.padding(vertical = 12.dp)
                        } else {
                            Modifier.clickable { SeriesSupplierDispatcher(3, onBack)() }
                        }
                        Text(
                            "◀ [BACK]",
                            color = Color(0xFF8E95A8),
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.Bold,
                            modifier = backModifier.padding(end = 16.dp)
                        )
                        Text(
                            "VHS MULTI-TAPE BOX SET",
                            color = VhsTheme.neonYellow,
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.sp
                        )
                    }

                    // The series title is uppercased and kept to one line, with an ellipsis when
                    // it overflows.
                    Text(
                        text = d.title.uppercase(),
                        color = Color.White,
                        fontSize = 26.sp,
                        fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.ExtraBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                if (!compactTouchLayout) {
                    seasonTabs()
                }
            }

            if (compactTouchLayout) {
                Spacer(Modifier.height(8.dp))
                seasonTabs()
            }

            Spacer(Modifier.height(if (compactTouchLayout) 8.dp else 14.dp))

            // On wide layouts the list gets 0.38 of the row's weight and the panel 0.62, so they
            // split the width left after the 28dp spacer. On compact layouts the list has weight 1
            // and no panel is drawn.
            val dynamicListWeight = if (compactTouchLayout) 1f else 0.38f
            // Split layout: tape spine list and active tape preview
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // Left: Scrollable "Shelf" of Tape Spines
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(dynamicListWeight),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Fills this list's scope with the active season's spine items. It receives
                    // the play adapter, the shared focus requester and the wrapped focused-episode
                    // state, so items can report focus and playback upward.
                    @Suppress("UNCHECKED_CAST")
                    SeriesBoxSetAction(activeSeason, item, onEpisode, tapeFocusRequester, M.e0_2(focusedEpisodeState as MutableState<Any?>)).invoke(this)
                }

                if (!compactTouchLayout) {
                    Spacer(Modifier.width(28.dp))
                }

                // Right: Tape Information Panel (Active Tape details)
                // An episode focused under another season tab gives way to the active season's first.
                val selectedActiveEp = focusedEpisode?.takeIf { it in activeSeason.episodes } ?: activeSeason.episodes.firstOrNull()
                // No panel on compact layouts or for an empty season. Progress is read on every
                // recomposition of this scope, unlike the cached value inside each spine.
                if (selectedActiveEp != null && !compactTouchLayout) {
                    val progress = TapeManager.getProgress(context, item.id, selectedActiveEp.season, selectedActiveEp.episode)
                    TapeManager.getDuration(context, item.id, selectedActiveEp.season, selectedActiveEp.episode)
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.62f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(Brush.verticalGradient(listOf(Color(0xF0180A3A), Color(0xF0100624))))
                            .border(BorderStroke(2.dp, VhsTheme.neonCyan.copy(alpha = 0.5f)), RoundedCornerShape(14.dp))
                            .padding(20.dp),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column {
                            // Thumbnail frame
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(210.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.Black)
                                    .border(BorderStroke(1.5.dp, VhsTheme.neonCyan.copy(alpha = 0.4f)), RoundedCornerShape(8.dp))
                            ) {
                                // An empty episode thumbnail falls back to the series poster.
                                val thumbnailUrl = if (selectedActiveEp.thumbnail.isNotEmpty()) selectedActiveEp.thumbnail else item.poster
                                AsyncImage(
                                    model = thumbnailUrl,
                                    contentDescription = selectedActiveEp.title,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxSize()
                                )
                                // Overlays a gradient from transparent at the top to a dark tint
                                // at the bottom across the whole image.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x77000000))))
                                )
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopStart)
                                        .padding(12.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(Color(0xCC000000))
                                        .border(1.dp, VhsTheme.neonYellow, RoundedCornerShape(4.dp))
                                        .padding(horizontal = 8.dp, vertical = 3.dp)
                                ) {
                                    Text(
                                        text = "SEASON ${selectedActiveEp.season} • EPISODE ${selectedActiveEp.episode}",
                                        color = VhsTheme.neonYellow,
                                        fontSize = 11.sp,
                                        fontFamily = FontFamily.Monospace,
                                        fontWeight = FontWeight.ExtraBold
                                    )
                                }
                                // Same 20000 threshold as the spine's RESUME label. The stored
                                // value is shown through TapeManager.formatTime.
                                if (progress > 20000L) {
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .padding(12.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color(0xDDF52BCB))
                                            .padding(horizontal = 8.dp, vertical = 3.dp)
                                    ) {
                                        Text(
                                            text = "RESUME AT ${TapeManager.formatTime(progress)}",
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontFamily = FontFamily.Monospace,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                    }
                                }
                            }

                            Spacer(Modifier.height(14.dp))

                            Text(
                                text = selectedActiveEp.title,
                                color = Color.White,
                                fontSize = 22.sp,
                                fontFamily = FontFamily.SansSerif,
                                fontWeight = FontWeight.ExtraBold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )

                            // Synopsis
                            Text(
                                text = if (selectedActiveEp.synopsis.isNotEmpty()) {
                                    selectedActiveEp.synopsis
                                } else {
                                    "Original broadcast recording from the 1980–2005 archive. Digitized in full stereo."
                                },
                                color = Color(0xFFA6ADC4),
                                fontSize = 13.5.sp,
                                lineHeight = 19.sp,
                                maxLines = 4,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }

                        // Action Play details area
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // clickable sits before the padding, so the whole padded green row is
                            // the tap area. The click plays the episode shown in the panel at that
                            // composition.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color(0xFF00FF66))
                                    .clickable {
                                        VaultNullaryCapture(onEpisode, 3, selectedActiveEp)()
                                    }
                                    .padding(horizontal = 18.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Both the main label and the right-hand text switch together
                                    // on the same progress threshold, so a resumable episode shows
                                    // RESUME and its stored time.
                                    Text(
                                        text = if (progress > 20000L) "▶ RESUME EPISODE" else "▶ INSERT EPISODE",
                                        color = Color(0xFF070B0E),
                                        fontSize = 15.sp,
                                        fontFamily = FontFamily.Monospace,
                                        fontWeight = FontWeight.ExtraBold,
                                        letterSpacing = 1.sp
                                    )
                                    Spacer(Modifier.width(12.dp))
                                    Text(
                                        text = if (isTouchDevice) "Tap to play" else "Press [SELECT] to play",
                                        color = Color(0xFF1E3A24),
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily.Monospace,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Text(
                                    text = if (progress > 20000L) "AT ${TapeManager.formatTime(progress)}" else "SP • HI-FI STEREO",
                                    color = Color(0xFF070B0E),
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily.Monospace,
                                    fontWeight = FontWeight.ExtraBold
                                )
                            }

                            // Offer a restart from zero once there is saved progress
                            if (progress > 20000L) {
                                // The rewind action gets the context, item, episode and play
                                // adapter, so it can reach both the stored tape position and
                                // playback.
                                Row(
                                    modifier = Modifier
                                        .padding(top = 6.dp)
                                        .clickable {
                                            // This row only appears when progress is over 20000.
                                            PlayerOrSeriesAction(context, item, selectedActiveEp, onEpisode, 1)()
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "⏮ Rewind tape to beginning (0:00:00)",
                                        color = Color(0xFF8E95A8),
                                        fontSize = 11.5.sp,
                                        fontFamily = FontFamily.Monospace
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Wraps a Kotlin callback in the function type the Java actions take. */
private fun episodeAction(block: (Int, Int, String) -> Unit) = object : Function3<Any?, Any?, Any?, Any?> {
    // Each argument is cast to Int, Int and String in that order, so callers must pass season,
    // episode and title in that order and type. Any other type throws ClassCastException.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = block(p1 as Int, p2 as Int, p3 as String)
}

/** One season tab; clicking it selects that season through [SeasonTabSelectAction]. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun SeasonTabItem(seasons: List<Season>, touchUi: Boolean, selectedSeasonIdx: MutableIntState, idx: Int) {
    // Reading intValue here recomposes the tab whenever the selection changes, so only the
    // matching index is drawn active.
    val isActive = idx == selectedSeasonIdx.intValue
    Box(
        modifier = Modifier
            .clickable(onClick = remember(selectedSeasonIdx, idx) { SeasonTabSelectAction(selectedSeasonIdx, idx) } as () -> Unit)
            .background(if (isActive) VhsTheme.neonYellow else Color.Transparent)
            .border(1.dp, VhsTheme.neonYellow)
            .padding(horizontal = 14.dp, vertical = if (touchUi) 10.dp else 5.dp)
    ) {
        Text(
            text = seasons[idx].title.uppercase(),
            color = if (isActive) VhsTheme.deepPurple else VhsTheme.neonYellow,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/** Adds one [EpisodeItemContent] item per episode of [season] to the list. */
fun seasonContent(season: Season, item: ShelfItem, onPlayEpisode: Function3<Any?, Any?, Any?, Any?>, firstEpisodeFocus: FocusRequester, focusedEpisode: M.e0_2, scope: LazyListScope): Any {
    // Casts the untyped callback and focus state to their typed forms. Callers must therefore
    // supply a function of (Int, Int, String) and a state holding an Episode or null.
    @Suppress("UNCHECKED_CAST")
    val content = EpisodeItemContent(season.episodes, item, onPlayEpisode as kotlin.jvm.functions.Function3<Int, Int, String, Unit>, firstEpisodeFocus,
        focusedEpisode as MutableState<Episode?>)
    // Registers one lazy item per episode. Each index is rendered through the same content object,
    // so an empty season adds no items.
    scope.items(season.episodes.size) { index -> content(index) }
    return Unit
}

/**
 * The spine's focus handler: [hasFocus] follows the real focus state and drives all the spine's
 * styling. onFocus fires only when focus is gained, never when it is lost. As a result
 * focusedEpisode keeps the last focused episode after focus leaves the list.
 */
fun onBoxSetFocusChanged(onFocus: Function0<Any?>, hasFocus: M.e0_2, focusState: FocusState): Any {
    // Runs on every focus event, so the stored flag turns false again when focus leaves and the
    // spine's styling resets.
    hasFocus.value = focusState.isFocused
    if (focusState.isFocused) onFocus()
    return Unit
}

/**
 * Rewinds the episode's tape, then plays it. rewindTape runs before onPlayEpisode, so whatever it
 * changes in the stored position is in place when playback starts.
 */
fun playEpisode(context: Context, item: ShelfItem, episode: Episode, onPlayEpisode: Function3<Any?, Any?, Any?, Any?>): Any {
    // The stored position is cleared for this season and episode of the item before playback is
    // requested.
    TapeManager.rewindTape(context, item.id, episode.season, episode.episode)
    onPlayEpisode(episode.season, episode.episode, episode.title)
    return Unit
}

/** Plays the episode previewed in the panel. */
fun notifyEpisodeSelected(onPlayEpisode: Function3<Any?, Any?, Any?, Any?>, episode: Episode): Any {
    // Passes season, episode and title in the order the adapter's casts expect.
    onPlayEpisode(episode.season, episode.episode, episode.title)
    return Unit
}

/** The system back action. */
fun invokeCallback(onBack: Function0<Any?>): Any {
    onBack()
    // Returns Unit no matter what onBack returns, so callers typed as Any always get the same
    // value.
    return Unit
}

/** The [BACK] label's tap on touch devices. */
fun runActionCallback(onBack: Function0<Any?>): Any {
    onBack()
    return Unit
}

/** The [BACK] label's click on TV. */
fun runBackAction(onBack: Function0<Any?>): Any {
    onBack()
    return Unit
}

/** Composes the screen again with the same arguments when its scope is invalidated. */
fun restartSeriesBoxSet(item: ShelfItem, onPlayEpisode: Function3<Any?, Any?, Any?, Any?>, onBack: Function0<Any?>, changed: Int, composer: M.m_2, forced: Int): Any {
    @Suppress("UNCHECKED_CAST")
    val screen = @Composable { SeriesBoxSetScreen(item, { s, e, t -> onPlayEpisode(s, e, t) }, { onBack() }) } as (Composer, Int) -> Unit
    // Sets the lowest bit of the changed flags before composing. For example, changed 6 becomes 7,
    // and a value with that bit already set stays the same.
    screen((composer as M.q_2).composer, changed or 1)
    return Unit
}
