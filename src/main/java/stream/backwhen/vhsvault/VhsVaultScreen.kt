/*
 * Builds the vault screen and its club dialog in Compose. VhsVaultScreen keeps the shelves, the
 * selected shelf index, the visible window of tapes, the focused tape and the dialog flag in
 * remembered holders. It hands these holders to the tab row and to the tape list through
 * vaultGridContent, whose actions and key handlers write back into the same holders. Shelves load
 * once through loadVaultShelves, and changing the selected shelf resets the window to FIRST_WINDOW
 * tapes. The club dialog checks a typed code through clubMemberDoVerify, which uses isVerifying to
 * refuse overlapping requests.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Grows the visible tape window by 12, never past the shelf size. With limit 24 and 30 tapes, 36
 * is capped to 30; at 30 it stays 30.
 */
internal fun advanceWindowLimit(allItems: List<ShelfItem>, windowLimit: M.b0_2) {
    val newLimit = windowLimitValue(windowLimit) + 12
    val capped = newLimit.coerceAtMost(allItems.size)
    setWindowLimit(windowLimit, capped)
}

/**
 * Scrolls the tape list to the top, then waits 60 ms to give the list a moment to compose the
 * first row, then focuses that row. A failure in either step is dropped rather than thrown.
 */
internal suspend fun focusFirstTapeAfterScroll(
    listState: LazyListState,
    firstTapeFocus: FocusRequester,
) {
    runCatching { listState.scrollToItem(0) }
    kotlinx.coroutines.delay(60)
    runCatching { firstTapeFocus.requestFocus() }
}

/**
 * The holder stores Any?, so the limit is cast back; a non-Int value throws ClassCastException.
 */
internal fun windowLimitValue(windowLimit: M.b0_2): Int = windowLimit.value as Int

internal fun setWindowLimit(windowLimit: M.b0_2, value: Int) {
    windowLimit.value = value
}

/** A series tape without a season opens the box set; a series tape saved with its episode plays. */
internal val ShelfItem.isSeries: Boolean get() = type == "series" && season == null

/** The tab accents, repeating along the row: four entries. */
val TabNeonAccents: List<Color> = listOf(VhsTheme.neonCyan, VhsTheme.electricMagenta, VhsTheme.neonYellow, VhsTheme.vcrGreen)

/**
 * The number of tapes shown when a shelf is first selected; VhsVaultScreen resets the window to
 * this on every change of shelf.
 */
private const val FIRST_WINDOW = 24

/**
 * Adapts a typed play callback to the untyped Function5 that the shelf actions call. Each argument
 * is cast, so a wrong type, or a null title or progress, fails the cast.
 */
internal fun fn5(block: (ShelfItem, Int?, Int?, String, Long) -> Unit) = object : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? =
        block(p1 as ShelfItem, p2 as Int?, p3 as Int?, p4 as String, p5 as Long)
}

/** The MutableIntState the item contents read, over the screen's int holder. */
private fun intState(holder: M.b0_2): MutableIntState = object : MutableIntState {
    // Reads and writes go straight to holder, so the item contents and the screen share one value.
    // The getter throws if the holder holds a non-Int.
    override var intValue: Int
        get() = holder.value as Int
        set(v) { holder.value = v }
    override fun component1(): Int = intValue
    // The setter from destructuring writes through intValue to the same holder.
    override fun component2(): (Int) -> Unit = { intValue = it }
}

/**
 * Reads state.value on every access instead of copying it, so each graphics-layer pass sees the
 * current animated value.
 */
private fun layerState(state: State<Float>): M.V0_2 = object : M.V0_2 {
    override val value: Any? get() = state.value
}

/**
 * The handler's result goes back to onKeyEvent: true stops the event, and false lets it bubble to
 * outer handlers.
 */
internal fun keyHandler(handler: (p0.b_2) -> Boolean): Modifier = Modifier.onKeyEvent { handler(p0.b_2(it.nativeKeyEvent)) }

/** For a text field, which would take Enter itself. */
private fun previewKeyHandler(handler: (p0.b_2) -> Boolean): Modifier =
    Modifier.onPreviewKeyEvent { handler(p0.b_2(it.nativeKeyEvent)) }

/** The recent tapes as a shelf of their own, before the server's shelves. */
internal suspend fun loadVaultShelves(ctx: Context): List<Shelf> {
    val recent = TapeManager.getRecentTapes(ctx)
    val shelves = ApiClient.fetchShelves()
    // When there are recent tapes, they become shelf 0 with id "recent". With none, the server's
    // shelves keep their own indices.
    return if (recent.isEmpty()) shelves else listOf(Shelf("recent", "Recent Tapes", recent)) + shelves
}

/**
 * Key for a tape row, made of index plus id, so the same tape listed twice still gets distinct
 * keys. Index 3 with id "abc" gives "3:abc".
 */
fun itemKey(index: Int, item: ShelfItem): Any = "$index:${item.id}"

/**
 * Series box sets go to onOpenSeries. Anything else plays from progressMs with the tape's season,
 * episode and episode title.
 */
fun onShelfItemClick(openAsSeries: Boolean, onOpenSeries: Function1<Any?, Any?>, item: ShelfItem, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, progressMs: Long): Any {
    if (openAsSeries) onOpenSeries.invoke(item)
    else onItemPlayed.invoke(item, item.season, item.episode, item.episodeTitle, progressMs)
    return Unit
}

/**
 * Launches focusFirstTapeAfterScroll in scope and returns its Job, so the scroll and delay never
 * block the caller.
 */
fun focusFirstTape(scope: CoroutineScope, listState: LazyListState, firstTapeFocus: FocusRequester): Any =
    scope.launch { focusFirstTapeAfterScroll(listState, firstTapeFocus) }

/**
 * Calls TapeManager.rewindTape for this tape first, then starts playback at 0 ms whatever progress
 * was saved.
 */
fun rewindAndPlayTape(ctx: Context, item: ShelfItem, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>): Any {
    TapeManager.rewindTape(ctx, item.id, item.season, item.episode)
    onItemPlayed.invoke(item, item.season, item.episode, item.episodeTitle, 0L)
    return Unit
}

/** Cycles preferred_aspect as the player does: AUTO, 16:9, 4:3, 16:10, then AUTO. */
fun cycleAspectRatio(prefs: SharedPreferences, state: M.e0_2): Any {
    // Any value outside the cycle, such as a stale stored string, goes to AUTO, just as 16:10
    // does.
    val next = when (state.value) {
        "AUTO" -> "16:9"
        "16:9" -> "4:3"
        "4:3" -> "16:10"
        else -> "AUTO"
    }
    state.value = next
    // Stored under preferred_aspect, the key VhsVaultScreen reads at start; apply writes it in the
    // background.
    prefs.edit().putString("preferred_aspect", next).apply()
    return Unit
}

/**
 * Records focus in state, and runs onFocused only on gaining focus, never on losing it.
 */
fun onVaultFocusChanged(onFocused: Function0<Any?>, state: M.e0_2, focusState: FocusState): Any {
    state.value = focusState.isFocused
    if (focusState.isFocused) onFocused.invoke()
    return Unit
}

fun onDialogButtonFocus(state: M.e0_2, focusState: FocusState): Any = setFocusState(state, focusState)
fun onSearchButtonFocus(state: M.e0_2, focusState: FocusState): Any = setFocusState(state, focusState)
fun onAspectButtonFocus(state: M.e0_2, focusState: FocusState): Any = setFocusState(state, focusState)
fun onClubButtonFocus(state: M.e0_2, focusState: FocusState): Any = setFocusState(state, focusState)

/**
 * Shared by the four button focus callbacks above: each button's lit state follows isFocused.
 */
fun setFocusState(state: M.e0_2, focusState: FocusState): Any {
    state.value = focusState.isFocused
    return Unit
}

fun openDialog(state: M.e0_2): Any {
    state.value = true
    return Unit
}

fun closeDialog(state: M.e0_2): Any {
    state.value = false
    return Unit
}

fun applyHeaderLayer(state: M.V0_2, layer: f0.A_2): Any {
    layer.scope.alpha = state.value as Float
    return Unit
}

fun applyShelfLayer(state: M.V0_2, layer: f0.A_2): Any {
    val v = state.value as Float
    layer.scope.alpha = v
    // Slides up while fading in. With v = 0 the layer sits 40 down, v = 0.5 gives 20, and v = 1
    // gives 0.
    layer.scope.translationY = (1f - v) * 40f
    return Unit
}

fun applyPanelLayer(state: M.V0_2, layer: f0.A_2): Any {
    val v = state.value as Float
    layer.scope.alpha = v
    // Slides in sideways while fading in. With v = 0 the layer is shifted 60 along x, v = 0.75
    // gives 15, and v = 1 gives none.
    layer.scope.translationX = (1f - v) * 60f
    return Unit
}

fun applyOverlayLayer(state: M.V0_2, layer: f0.A_2): Any {
    layer.scope.alpha = state.value as Float
    return Unit
}

/** The tab row's content: one [TabItemContent] per shelf. */
fun populateShelfRow(
    shelvesState: M.e0_2, activeTabFocus: FocusRequester, focusFirstTape: Function0<Any?>, selectedShelfIndex: M.b0_2,
    searchFocus: FocusRequester, focusedItem: M.e0_2, scope: LazyListScope,
): Any {
    // Cast from the untyped holder, which must hold a List<Shelf>.
    @Suppress("UNCHECKED_CAST")
    val shelves = shelvesState.value as List<Shelf>
    @Suppress("UNCHECKED_CAST")
    val content = TabItemContent(shelves, activeTabFocus, { focusFirstTape.invoke() }, intState(selectedShelfIndex),
        searchFocus, focusedItem as MutableState<ShelfItem?>)
    // Tabs are keyed by shelf id, so shelf ids must be distinct within the list; LazyColumn
    // rejects duplicate keys.
    val key = object : Function2<Any?, Any?, Any> { override fun invoke(p1: Any?, p2: Any?): Any = (p2 as Shelf).id }
    scope.items(shelves.size, key = ItemsIndexedKeyLambda(key, shelves), contentType = ItemsIndexedContentTypeLambda(shelves)) { i ->
        Box(keyHandler(VhsVaultFirstTapeKeyHandler(focusFirstTape, this@items, searchFocus))) {
            content(this@items, i, currentComposer, 0)
        }
    }
    return Unit
}

/** The tape shelf's content: one [ShelfItemContent] per displayed tape. */
fun vaultGridContent(
    displayed: List<ShelfItem>, all: List<ShelfItem>, windowLimit: M.b0_2, touchUi: Boolean, onOpenSeries: Function1<Any?, Any?>,
    ctx: Context, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, firstTapeFocus: FocusRequester, selectedShelfIndex: M.b0_2, focusedItem: M.e0_2,
    activeTabFocus: FocusRequester, scope: LazyListScope,
): Any {
    // The click callback reads saved progress at the moment of the click, so the tape resumes from
    // its latest position.
    @Suppress("UNCHECKED_CAST")
    val content = ShelfItemContent(
        displayed, displayed, all, intState(windowLimit), touchUi, { onOpenSeries.invoke(it) }, ctx,
        { c, item, _ ->
            ShelfItemAction(item.isSeries, onOpenSeries, item, onItemPlayed,
                TapeManager.getProgress(c, item.id, item.season, item.episode)).invoke()
        },
        firstTapeFocus, intState(selectedShelfIndex), focusedItem as MutableState<ShelfItem?>, activeTabFocus,
    )
    // ItemKey never yields null: itemKey gives every tape a key.
    @Suppress("UNCHECKED_CAST")
    val key = ItemKey(VaultItemLambda(1), displayed) as (Int) -> Any
    // One row per displayed tape, not per shelf tape, so only the current window is composed. Each
    // row is wrapped in the first-column key handler with its index.
    scope.items(displayed.size, key = key, contentType = ItemContentType(displayed)) { i ->
        Box(keyHandler(ShelfItemFirstColumnKeyHandler(i, this@items, activeTabFocus))) {
            content(this@items, i, currentComposer, 0)
        }
    }
    return Unit
}

@Composable
fun CategoryTab(label: String, selected: Boolean, accent: Color, modifier: Modifier, onClick: () -> Unit, onFocus: () -> Unit) {
    // A local focus flag kept apart from selected, so a focused but unselected tab still lights
    // up.
    var focused by remember { mutableStateOf(false) }
    // The background fills only the selected tab. The border is full accent when focused, dimmed
    // accent when only selected, and transparent otherwise.
    Box(
        modifier
            .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocus() }
            .clickable(onClick = onClick)
            .background(if (selected) accent.copy(alpha = 0.25f) else Color.Transparent, RoundedCornerShape(6.dp))
            .border(2.dp, if (focused) accent else if (selected) accent.copy(alpha = 0.6f) else Color.Transparent,
                RoundedCornerShape(6.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(label, color = if (selected || focused) accent else VhsTheme.textSecondary, fontSize = 15.sp,
            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}

/** A header or dialog button; [focused] lights it. */
@Composable
fun FocusableButton(modifier: Modifier, label: String, color: Color, focusRequester: FocusRequester, focused: Boolean,
        onClick: () -> Unit) {
    // The requester comes before clickable, so it attaches to the focus target that clickable
    // adds.
    Box(
        modifier
            .focusRequester(focusRequester)
            .clickable(onClick = onClick)
            .background(if (focused) color.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
            .border(2.dp, if (focused) color else color.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(label, color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}

/**
 * Calls a composable lambda directly as a (Composer, Int) function, using composer's composer and
 * changed with its lowest bit set. The recompose helpers below use it to re-run their composable.
 */
@Suppress("UNCHECKED_CAST")
private fun restart(composer: M.m_2, changed: Int, content: @Composable () -> Unit): Any {
    (content as (Composer, Int) -> Unit).invoke((composer as M.q_2).composer, changed or 1)
    return Unit
}

/**
 * Rebuilds the tab from plain arguments: accent holds packed color bits that Color(ULong) turns
 * back into a Color, and modifier.m supplies the Modifier.
 */
fun recomposeVaultButton(label: String, selected: Boolean, accent: Long, modifier: Y.o_2, onClick: Function0<Any?>, onFocus: Function0<Any?>,
        changed: Int, mask: Int, composer: M.m_2, force: Int): Any =
    restart(composer, changed) { CategoryTab(label, selected, Color(accent.toULong()), modifier.m, { onClick.invoke() }, { onFocus.invoke() }) }

/**
 * The same rebuild for FocusableButton, with color as packed bits.
 */
fun recomposeFocusableButton(modifier: Y.o_2, label: String, color: Long, focusRequester: FocusRequester, focused: Boolean,
        onClick: Function0<Any?>, changed: Int, mask: Int, composer: M.m_2, force: Int): Any =
    restart(composer, changed) { FocusableButton(modifier.m, label, Color(color.toULong()), focusRequester, focused) { onClick.invoke() } }

/**
 * Rewraps the untyped callbacks as typed lambdas for VhsVaultScreen.
 */
fun renderVhsVaultScreen(onSearch: Function0<Any?>, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, onSeriesTapped: Function1<Any?, Any?>, changed: Int, composer: M.m_2, force: Int): Any =
    restart(composer, changed) {
        VhsVaultScreen({ onSearch.invoke() }, { i, s, e, t, p -> onItemPlayed.invoke(i, s, e, t, p) }, { onSeriesTapped.invoke(it) })
    }

/** The vault on TV and large screens: header, shelf tabs, the tape shelf and the focused tape's panel. */
@Composable
fun VhsVaultScreen(
    onSearch: () -> Unit,
    onItemPlayed: (ShelfItem, Int?, Int?, String, Long) -> Unit,
    onSeriesTapped: (ShelfItem) -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // profile decides the header's top padding on a TV and the touch behavior passed to the tape
    // list.
    val profile = rememberDeviceProfile()
    // Each piece of screen state lives in a remembered holder, so it survives recomposition and
    // the action classes can write to it. Shelves start empty until loading finishes.
    val shelvesState = remember { M.e0_2(mutableStateOf<Any?>(emptyList<Shelf>())) }
    val selectedShelfIndex = remember { M.b0_2(mutableStateOf<Any?>(0)) }
    val windowLimit = remember { M.b0_2(mutableStateOf<Any?>(FIRST_WINDOW)) }
    val focusedItem = remember { M.e0_2(mutableStateOf<Any?>(null)) }
    val showClub = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    // The kept member is read once, on first composition; later changes come through the club
    // dialog's onMemberUpdated.
    val member = remember { M.e0_2(mutableStateOf<Any?>(ClubManager.getMember(ctx))) }
    val prefs = remember { ctx.getSharedPreferences("vhsvault_prefs", Context.MODE_PRIVATE) }
    // Starts from the stored aspect choice, or AUTO when none is stored.
    val aspect = remember { M.e0_2(mutableStateOf<Any?>(prefs.getString("preferred_aspect", "AUTO") ?: "AUTO")) }
    val searchFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val aspectFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val clubFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val rewindFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val activeTabFocus = remember { FocusRequester() }
    val firstTapeFocus = remember { FocusRequester() }
    val searchFocus = remember { FocusRequester() }
    val aspectFocus = remember { FocusRequester() }
    val clubFocus = remember { FocusRequester() }
    val rewindFocus = remember { FocusRequester() }
    val listState = rememberLazyListState()
    // Keyed on the callback, so a new onItemPlayed from the caller yields a new adapter.
    val playH = remember(onItemPlayed) { fn5(onItemPlayed) }
    val openSeries = remember(onSeriesTapped) { { item: Any? -> onSeriesTapped(item as ShelfItem) } }
    val focusFirst = remember { VaultSupplierCapture(scope, listState, firstTapeFocus, 1) }

    // Loads shelves once per entry into composition. Until they arrive, the tab row and list are
    // empty and the header is dimmed.
    LaunchedEffect(Unit) { shelvesState.value = loadVaultShelves(ctx) }

    @Suppress("UNCHECKED_CAST")
    val shelves = shelvesState.value as List<Shelf>
    val selected = selectedShelfIndex.value as Int
    // getOrNull keeps an index beyond the loaded shelves from throwing. With no shelves yet, index
    // 0 gives null and an empty tape list.
    val shelf = shelves.getOrNull(selected)
    val allItems = shelf?.items ?: emptyList()
    // Runs on first composition and on every shelf change, putting the window back to FIRST_WINDOW
    // tapes.
    LaunchedEffect(selected) { setWindowLimit(windowLimit, FIRST_WINDOW) }
    // Only the first windowLimit tapes are shown: 50 tapes with limit 24 show 24.
    val displayed = allItems.take(windowLimitValue(windowLimit))
    // The panel shows the focused tape, or else the shelf's first tape. It is null only when
    // nothing is focused and the shelf is empty.
    val panelItem = focusedItem.value as ShelfItem? ?: allItems.firstOrNull()

    // The header dims to 0.4 and the shelves are hidden until shelves arrive. The panel fades with
    // whether there is a tape to show, and the overlay with the dialog flag.
    val headerAlpha = animateFloatAsState(if (shelves.isEmpty()) 0.4f else 1f, label = "header")
    val shelfAlpha = animateFloatAsState(if (shelves.isEmpty()) 0f else 1f, label = "shelf")
    val panelAlpha = animateFloatAsState(if (panelItem == null) 0f else 1f, label = "panel")
    val overlayAlpha = animateFloatAsState(if (showClub.value == true) 1f else 0f, label = "overlay")

    Box(Modifier.fillMaxSize().background(VhsTheme.deepPurple)) {
        SynthwaveBackdrop(Modifier.fillMaxSize())
        Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 20.dp)) {
            // On a TV, MainActivity puts the update chip at the top end: the header starts below it.
            Row(
                Modifier.fillMaxWidth().padding(top = if (profile.isTv) 48.dp else 0.dp)
                    .graphicsLayer { VhsPanelAction(layerState(headerAlpha), 2)(f0.A_2(this)) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Image(painterResource(AppResources.drawable.logo), "VHS Vault", Modifier.height(48.dp))
                Spacer(Modifier.weight(1f))
                // Each header button records its focus in its own flag and carries a
                // VhsVaultTabKeyHandler that can send focus to activeTabFocus.
                FocusableButton(
                    Modifier.onFocusChanged { VaultUnaryDispatcher(searchFocused, 9)(it) }
                        .then(keyHandler(VhsVaultTabKeyHandler(this, activeTabFocus))),
                    "🔍 SEARCH", VhsTheme.neonCyan, searchFocus, searchFocused.value == true, onSearch,
                )
                FocusableButton(
                    Modifier.onFocusChanged { VaultUnaryDispatcher(aspectFocused, 10)(it) }
                        .then(keyHandler(VhsVaultTabKeyHandler(this, activeTabFocus))),
                    "ASPECT: ${aspect.value}", VhsTheme.neonYellow, aspectFocus, aspectFocused.value == true,
                ) { VaultPreferenceSupplier(prefs, aspect, 1)() }
                // The club button shows the member number once a member is kept, and the plain
                // club label otherwise.
                val m = member.value as ClubMember?
                FocusableButton(
                    Modifier.onFocusChanged { VaultUnaryDispatcher(clubFocused, 11)(it) }
                        .then(keyHandler(VhsVaultTabKeyHandler(this, activeTabFocus))),
                    if (m == null) "★ CLUB" else "★ MEMBER #${m.memberNumber}", VhsTheme.electricMagenta, clubFocus,
                    clubFocused.value == true,
                ) { VaultNullarySupplier(showClub, 7)() }
            }
            Spacer(Modifier.height(16.dp))
            // Three columns: shelf tabs, the tape list with its rail, and the panel taking the
            // remaining width.
            Row(Modifier.fillMaxSize().graphicsLayer { VhsPanelAction(layerState(shelfAlpha), 3)(f0.A_2(this)) }) {
                LazyColumn(Modifier.width(220.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    PlayerTouchDispatcher(shelvesState, activeTabFocus, focusFirst, selectedShelfIndex,
                        searchFocus, focusedItem)(this)
                }
                Spacer(Modifier.width(20.dp))
                Column(Modifier.width(390.dp).fillMaxHeight()) {
                    LazyColumn(Modifier.weight(1f), state = listState, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        vaultGridContent(displayed, allItems, windowLimit, profile.touch, openSeries, ctx, playH,
                            firstTapeFocus, selectedShelfIndex, focusedItem, activeTabFocus, this)
                    }
                    ShelfRail(Modifier.fillMaxWidth())
                }
                Spacer(Modifier.width(24.dp))
                // The panel is left out entirely, not just faded, when there is no tape to show.
                if (panelItem != null) {
                    Column(
                        Modifier.weight(1f).fillMaxHeight()
                            .graphicsLayer { VhsPanelAction(layerState(panelAlpha), 4)(f0.A_2(this)) },
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Clicking the cassette opens a box set or plays from saved progress, read
                        // at click time.
                        VhsTape(panelItem, onClick = {
                            ShelfItemAction(panelItem.isSeries, openSeries, panelItem, playH,
                                TapeManager.getProgress(ctx, panelItem.id, panelItem.season, panelItem.episode)).invoke()
                        })
                        Text(panelItem.title, color = VhsTheme.neonCyan, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                        // A year of 0 or less is not shown.
                        if (panelItem.year > 0) Text("${panelItem.year}", color = VhsTheme.neonYellow, fontSize = 16.sp)
                        Text(panelItem.synopsis, color = VhsTheme.textSecondary, fontSize = 14.sp, maxLines = 6,
                            overflow = TextOverflow.Ellipsis)
                        // Progress is read on each recomposition; the resume line and the rewind
                        // button appear only when it is above 0.
                        val progress = TapeManager.getProgress(ctx, panelItem.id, panelItem.season, panelItem.episode)
                        if (progress > 0) {
                            Text("RESUME AT ${TapeManager.formatTime(progress)}", color = VhsTheme.vcrGreen, fontSize = 14.sp)
                            FocusableButton(
                                Modifier.onFocusChanged { VaultUnaryDispatcher(rewindFocused, 12)(it) },
                                "⏮ REWIND AND PLAY", VhsTheme.retroRed, rewindFocus, rewindFocused.value == true,
                            ) { VaultSupplierCapture(ctx, panelItem, playH, 2)() }
                        }
                    }
                }
            }
        }
        // Drawn last in the Box, so the dimmed overlay and the dialog cover the whole screen.
        if (showClub.value == true) {
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.75f))
                    .graphicsLayer { VhsPanelAction(layerState(overlayAlpha), 5)(f0.A_2(this)) },
                contentAlignment = Alignment.Center,
            ) {
                ClubMemberDialog(
                    onDismiss = { VaultNullarySupplier(showClub, 8)() },
                    onMemberUpdated = { VaultUnaryDispatcher(member, 8)(it) },
                )
            }
        }
    }
}

fun selectClubMember(state: M.e0_2, member: ClubMember?): Any {
    state.value = member
    return Unit
}

/** The code field's change handler: keeps the typed code and clears the last message. */
fun bindShelfSelection(inputCode: M.e0_2, statusMsg: M.e0_2, isError: M.e0_2, text: String): Any {
    inputCode.value = text
    statusMsg.value = ""
    isError.value = false
    return Unit
}

fun buildClubMemberDialog(onDismiss: Function0<Any?>): Any? = onDismiss.invoke()

/** LOGOUT: forgets the kept member. */
fun handleClubMemberClick(ctx: Context, onMemberUpdated: Function1<Any?, Any?>, state: M.e0_2): Any {
    ClubManager.clearMember(ctx)
    state.value = false
    onMemberUpdated.invoke(null)
    return Unit
}

/** ACTIVATE: asks the club server about the typed code, one request at a time. */
fun clubMemberDoVerify(
    scope: CoroutineScope, isVerifying: M.e0_2, ctx: Context, onMemberUpdated: Function1<Any?, Any?>, onDismiss: Function0<Any?>,
    statusMsg: M.e0_2, inputCode: M.e0_2, isError: M.e0_2,
) {
    // A second press while a check is running is dropped. The flag is set before launch, so even a
    // press before the coroutine starts is ignored.
    if (isVerifying.value == true) return
    isVerifying.value = true
    isError.value = false
    // Clears any old error flag so the progress text shows in the normal color.
    statusMsg.value = "VERIFYING…"
    scope.launch {
        // The club counts devices by the install id the app already keeps for this device.
        val device = ctx.getSharedPreferences("vhsvault", Context.MODE_PRIVATE).getString("install_id", "") ?: ""
        // verifyAndSave returns a success flag and a message for the user. isVerifying is cleared
        // before the message is applied, so the button label returns to ACTIVATE.
        val (ok, msg) = ClubManager.verifyAndSave(ctx, inputCode.value as String, device)
        isVerifying.value = false
        // A message with the EASTER_EGG: prefix is shown in quotes without the prefix, and never
        // as an error even when ok is false. For example, "EASTER_EGG:hello" shows as “hello”.
        if (msg.startsWith("EASTER_EGG:")) {
            statusMsg.value = "“" + msg.removePrefix("EASTER_EGG:") + "”"
            isError.value = false
        } else {
            statusMsg.value = msg
            isError.value = !ok
        }
        // On success the stored member is read back and reported, then the dialog closes. On
        // failure the dialog stays open with the message shown.
        if (ok) {
            onMemberUpdated.invoke(ClubManager.getMember(ctx))
            onDismiss.invoke()
        }
    }
}

fun restartClubMemberCard(member: ClubMember, onDismiss: Function0<Any?>, onMemberUpdated: Function1<Any?, Any?>, changed: Int, composer: M.m_2,
        force: Int): Any =
    restart(composer, changed) { ClubMemberCard(member, { onDismiss.invoke() }, { onMemberUpdated.invoke(it) }) }

/** The kept member's card: name, number, tier and badge, with CLOSE and LOGOUT. */
@Composable
fun ClubMemberCard(member: ClubMember, onDismiss: () -> Unit, onMemberUpdated: (ClubMember?) -> Unit) {
    val ctx = LocalContext.current
    // CLOSE takes focus when the card first appears, through the effect at the end.
    val closeFocus = remember { FocusRequester() }
    val logoutFocus = remember { FocusRequester() }
    val closeFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val logoutFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(member.badge, color = VhsTheme.neonYellow, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(member.name, color = VhsTheme.neonCyan, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text("MEMBER #${member.memberNumber}", color = Color.White, fontSize = 18.sp, fontFamily = FontFamily.Monospace)
        Text("TIER: ${member.tier.uppercase()}", color = VhsTheme.vcrGreen, fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // CLOSE's key handler moves focus to LOGOUT on its key.
            FocusableButton(
                Modifier.onFocusChanged { onDialogButtonFocus(closeFocused, it) }
                    .then(keyHandler(ClubMemberDialogLogoutKeyHandler(this, logoutFocus))),
                "CLOSE", VhsTheme.textSecondary, closeFocus, closeFocused.value == true, onDismiss,
            )
            FocusableButton(
                Modifier.onFocusChanged { VaultUnaryDispatcher(logoutFocused, 7)(it) },
                "LOGOUT", VhsTheme.retroRed, logoutFocus, logoutFocused.value == true,
            ) { VaultSupplierCapture(ctx, { newMember: Any? -> onMemberUpdated(newMember as ClubMember?) }, logoutFocused, 3)() }
        }
    }
    // Runs after the first composition, when closeFocus is attached; runCatching drops a failed
    // request.
    LaunchedEffect(Unit) { runCatching { closeFocus.requestFocus() } }
}

/** The club dialog: the kept member's card, or the code field, the club's QR code and ACTIVATE. */
@Composable
fun ClubMemberDialog(onDismiss: () -> Unit, onMemberUpdated: (ClubMember?) -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // A local copy of the kept member. It decides between the card and the code form, and is
    // updated alongside the caller's state through updated.
    val member = remember { M.e0_2(mutableStateOf<Any?>(ClubManager.getMember(ctx))) }
    val inputCode = remember { M.e0_2(mutableStateOf<Any?>("")) }
    val statusMsg = remember { M.e0_2(mutableStateOf<Any?>("")) }
    val isError = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val isVerifying = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val codeFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val closeFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val activateFocused = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    val codeFocus = remember { FocusRequester() }
    val closeFocus = remember { FocusRequester() }
    val activateFocus = remember { FocusRequester() }
    // Passes each member change first to the local state through VaultUnaryDispatcher and then to
    // the caller.
    val updated = { newMember: Any? -> VaultUnaryDispatcher(member, 8)(newMember); onMemberUpdated(newMember as ClubMember?) }
    Column(
        Modifier.width(560.dp).background(VhsTheme.deepPurple, RoundedCornerShape(8.dp))
            .border(2.dp, VhsTheme.electricMagenta, RoundedCornerShape(8.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("★ VHS VAULT CLUB", color = VhsTheme.electricMagenta, fontSize = 22.sp, fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace)
        val kept = member.value as ClubMember?
        if (kept != null) {
            ClubMemberCard(kept, onDismiss) { updated.invoke(it) }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("ENTER YOUR MEMBER ID", color = VhsTheme.textSecondary, fontSize = 14.sp)
                    Box {
                        // The typed text goes to inputCode. The preview key handler gets keys
                        // before the field itself does.
                        BasicTextField(
                            value = inputCode.value as String,
                            onValueChange = { VaultUnaryCapture(inputCode, statusMsg, isError, 2)(it) },
                            singleLine = true,
                            textStyle = TextStyle(color = Color.White, fontSize = 20.sp, fontFamily = FontFamily.Monospace),
                            cursorBrush = SolidColor(VhsTheme.neonCyan),
                            modifier = Modifier.fillMaxWidth().focusRequester(codeFocus)
                                .onFocusChanged { VaultUnaryDispatcher(codeFocused, 12)(it) }
                                .then(previewKeyHandler(ClubMemberDialogActivateKeyHandler(this, activateFocus,
                                    scope, isVerifying, ctx, updated, onDismiss, statusMsg, inputCode, isError)))
                                .border(2.dp, if (codeFocused.value == true) VhsTheme.neonCyan else VhsTheme.textSecondary,
                                    RoundedCornerShape(4.dp))
                                .padding(10.dp),
                        )
                    }
                    val status = statusMsg.value as String
                    // Status text appears only when there is a message: red for errors, and yellow
                    // for progress and other messages.
                    if (status.isNotEmpty()) {
                        Text(status, color = if (isError.value == true) VhsTheme.retroRed else VhsTheme.neonYellow, fontSize = 14.sp)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        FocusableButton(
                            Modifier.onFocusChanged { onDialogButtonFocus(closeFocused, it) }
                                .then(keyHandler(ClubMemberDialogCodeKeyHandler(this, codeFocus, activateFocus))),
                            "CLOSE", VhsTheme.textSecondary, closeFocus, closeFocused.value == true, onDismiss,
                        )
                        // The label shows VERIFYING… while a check runs, and clubMemberDoVerify
                        // ignores presses during that time.
                        FocusableButton(
                            Modifier.onFocusChanged { VaultUnaryDispatcher(activateFocused, 7)(it) },
                            if (isVerifying.value == true) "VERIFYING…" else "ACTIVATE", VhsTheme.vcrGreen, activateFocus,
                            activateFocused.value == true,
                        ) {
                            clubMemberDoVerify(scope, isVerifying, ctx, updated, onDismiss, statusMsg, inputCode, isError)
                        }
                    }
                }
                Image(painterResource(AppResources.drawable.qr_club), "Club QR code", Modifier.size(140.dp))
            }
            // The code field takes focus whenever the form enters composition, including after the
            // card gives way to it.
            LaunchedEffect(Unit) { runCatching { codeFocus.requestFocus() } }
        }
    }
}
