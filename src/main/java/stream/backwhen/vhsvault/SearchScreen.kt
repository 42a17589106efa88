/*
 * Runs title searches and lets the user play or open a result. SearchScreen keeps the query,
 * results, loading flag, error text, focused result and field focus in remembered holders.
 * onQueryChange and onSearchKeyEvent both lead to `search`, which launches ApiClient.searchTitles
 * in the screen's coroutine scope and writes the outcome back into those holders. The body shows
 * exactly one of a spinner, an error panel or the results grid, with a bar for the focused result
 * below. onFocusStateChanged and applySearchLayer feed the field's focus border and its focus
 * scale.
 */
package stream.backwhen.vhsvault

import M.V0_2
import M.e0_2
import M.run
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One ShelfItem callback in the form the first commit's Java actions take. */
/**
 * Searches the archive by title. Each change of the query field, and the keyboard's search key,
 * sends the query to ApiClient.searchTitles; the results show as spines. A series opens with
 * onItemTapped, anything else plays with onItemPlayed. Back calls onBack.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onItemPlayed: (ShelfItem) -> Unit,
    onItemTapped: (ShelfItem) -> Unit
) {
    val deviceProfile = rememberDeviceProfile()
    val compactTouchLayout = deviceProfile.compact
    // Searches run in this scope, which Compose cancels when the screen leaves composition, so a
    // pending search does not outlive the screen.
    val scope = rememberCoroutineScope()
    // Initial state: empty query, no results, not loading, no error and nothing focused.
    val query = remember { e0_2(mutableStateOf<Any?>("")) }
    val results = remember { e0_2(mutableStateOf<Any?>(emptyList<ShelfItem>())) }
    val isLoading = remember { e0_2(mutableStateOf<Any?>(false)) }
    // Null means no error. Any other value is cast to String when the error panel shows it.
    val errorMsg = remember { e0_2(mutableStateOf<Any?>(null)) }
    val focusedItem = remember { e0_2(mutableStateOf<Any?>(null)) }
    val fieldFocused = remember { e0_2(mutableStateOf<Any?>(false)) }
    // Both wrappers cast their argument to ShelfItem. They are rebuilt only when the matching
    // callback changes.
    val playTape = remember(onItemPlayed) { { item: Any? -> onItemPlayed(item as ShelfItem) } }
    val openSeries = remember(onItemTapped) { { item: Any? -> onItemTapped(item as ShelfItem) } }
    // Typing and the search key share the same states, so both update one set of results.
    val onQueryTyped = remember { SearchResultsAction(query, scope, results, isLoading, errorMsg, focusedItem, 1) }
    val onSearchKey = remember { SearchResultsAction(query, scope, results, isLoading, errorMsg, focusedItem, 0) }
    // While the field is focused it grows to 103% over 110 ms, and it returns to 100% when focus
    // leaves.
    val fieldScale = animateFloatAsState(
        targetValue = if (fieldFocused.value as Boolean) 1.03f else 1f,
        animationSpec = tween(durationMillis = 110),
        label = "searchFieldScale"
    )
    // The getter reads the animated state on every access, so the graphics layer always sees the
    // current frame's scale rather than a copy.
    val fieldLayer = remember(fieldScale) { object : V0_2 { override val value: Any? get() = fieldScale.value } }
    val fieldFocusRequester = remember { FocusRequester() }

    // System back does the same as tapping the on-screen back text.
    BackHandler { onBack() }

    // The field takes focus when the screen opens, so typing can start at once.
    LaunchedEffect(Unit) {
        // runCatching keeps a failed request, such as one made before the requester is attached,
        // from ending the effect with an exception.
        runCatching { fieldFocusRequester.requestFocus() }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(VhsTheme.deepPurple)
    ) {
        SynthwaveBackdrop(Modifier.fillMaxSize(), true)

        // Compact devices use 12 by 8 dp of padding; others use 32 by 20 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = if (compactTouchLayout) 12.dp else 32.dp,
                    vertical = if (compactTouchLayout) 8.dp else 20.dp
                )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "◀ [BACK]",
                    color = Color(0xFF8E95A8),
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable { onBack() }.padding(end = 16.dp)
                )
                Text(
                    "SEARCH THE VAULT",
                    color = VhsTheme.neonYellow,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
            }

            // The field shows only what is stored in query. The change handler must write the new
            // text back, or typed characters would not appear.
            @Suppress("UNCHECKED_CAST")
            BasicTextField(
                value = query.value as String,
                onValueChange = onQueryTyped as (String) -> Unit,
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = FontFamily.Monospace),
                cursorBrush = SolidColor(VhsTheme.neonCyan),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearchKey(this) }),
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .graphicsLayer { VhsPanelAction(fieldLayer, 0)(f0.M_2(this)) }
                    .focusRequester(fieldFocusRequester)
                    .onFocusChanged { VaultUnaryDispatcher(fieldFocused, 5)(it) }
                    .border(
                        width = if (fieldFocused.value as Boolean) 2.dp else 1.dp,
                        color = if (fieldFocused.value as Boolean) VhsTheme.neonCyan else Color(0x35FFFFFF),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .background(Color(0xFF12141C), RoundedCornerShape(4.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            )

            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Loading takes precedence: while a search runs, both the error panel and the
                // previous results are hidden.
                if (isLoading.value as Boolean) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(color = VhsTheme.vcrGreen, strokeWidth = 3.dp)
                        Text(
                            text = "SCANNING TAPE ARCHIVE...",
                            modifier = Modifier.padding(top = 18.dp),
                            color = VhsTheme.vcrGreen,
                            fontSize = 17.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else if (errorMsg.value != null) {
                    // The error panel shows only when nothing is loading and an error message is
                    // stored.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "SEARCH ERROR",
                            color = Color.Red,
                            fontSize = 20.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.ExtraBold
                        )
                        Text(
                            text = errorMsg.value as String,
                            color = Color.White,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                } else {
                    // Columns are adaptive with a 260 dp minimum and no horizontal spacing. A 600
                    // dp width gives two columns and a 500 dp width gives one.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(260.dp),
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cells come from the results holder. The grid is rebuilt whenever a
                        // search stores a new list.
                        ScreenDispatchLambda(results, playTape, openSeries, focusedItem, 1)(this)
                    }
                }
            }

            // The focused result, with the same open-or-play choice as its spine.
            val selected = focusedItem.value as ShelfItem?
            if (selected != null) {
                // Only the exact type "series" opens a box set. Any other type, including another
                // casing of that word, plays.
                val isSeries = selected.type == "series"
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A single ellipsized line takes the leftover width, so a long title never
                    // pushes the button off the row.
                    Text(
                        text = "${selected.title.uppercase()}  [${selected.year}]",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    Box(
                        modifier = Modifier
                            .clickable { SearchToggleAction(isSeries, openSeries, selected, playTape, 1)() }
                            .background(VhsTheme.vcrGreen, RoundedCornerShape(3.dp))
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        // The label follows the same isSeries test as the click, so the text
                        // always matches the action.
                        Text(
                            text = if (isSeries) "OPEN BOX SET ▶" else "PLAY ▶",
                            color = Color.Black,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/** The results grid's items: one spine per result, keyed by id. */
@Suppress("UNCHECKED_CAST")
fun searchResultsContent(results: e0_2, onSelect: Function1<Any?, Any?>, onOpen: Function1<Any?, Any?>, focused: e0_2, scope: LazyGridScope): Any {
    // The grid reads the current list when it is built. Keys are item ids, and lazy grids need
    // these to be unique within the list.
    val items = results.value as List<ShelfItem>
    // One content function is built per grid build and shared by every cell, with the open and
    // select callbacks and the focus holder.
    val content = ResultsItemContent(items, onOpen as (ShelfItem) -> Unit, onSelect as (ShelfItem) -> Unit,
        focused as MutableState<ShelfItem?>)
    // Every result spans a single column, so rows fill evenly at the adaptive width.
    scope.items(
        items.size,
        ResultsKeyAt({ it.id }, items) as (Int) -> Any,
        ResultsSpanAt({ _, _ -> GridItemSpan(1) }, items),
        ResultsContentTypeAt(ResultsNoKey, items)
    ) { index -> content(this, index) }
    return Unit
}

/** The query field's change: keeps the new text and searches for it. */
fun onQueryChange(query: e0_2, scope: CoroutineScope, results: e0_2, loading: e0_2, error: e0_2, selection: e0_2,
        text: String): Any {
    // The text is stored before searching because `search` reads it back, both to send it and to
    // detect stale answers.
    query.value = text
    return search(query, scope, results, loading, error, selection)
}

/** The keyboard's search key: searches for the text in the field. */
fun onSearchKeyEvent(query: e0_2, scope: CoroutineScope, results: e0_2, loading: e0_2, error: e0_2, selection: e0_2,
        key: KeyboardActionScope): Any = search(query, scope, results, loading, error, selection)

/**
 * Returns at once. Each call launches its own coroutine, so fast typing can leave several searches
 * running at the same time.
 */
private fun search(query: e0_2, scope: CoroutineScope, results: e0_2, loading: e0_2, error: e0_2, selection: e0_2): Unit {
    // The text is captured now so the coroutine can later compare it with whatever the field holds
    // by then.
    val q = query.value as String
    // Example: typing "ro" and then "rob" launches two searches. If the "ro" answer arrives while
    // the field holds "rob", that coroutine returns early and changes nothing more.
    scope.launch {
        // The spinner shows and the old error clears before the request goes out, so a previous
        // error disappears as soon as a new search starts.
        loading.value = true
        error.value = null
        // runCatching turns anything the request throws into a failure value instead of ending the
        // coroutine with it.
        val found = runCatching { ApiClient.searchTitles(q) }
        // Only the answer for the text still in the field is shown; one for older text is dropped.
        if (query.value != q) return@launch
        // A success replaces the list and clears the focused result, so the bar below does not
        // keep an item from the previous list.
        found.onSuccess {
            results.value = it
            selection.value = null
        }.onFailure {
            // A failure empties the results and keeps the exception's message, or "Search failed"
            // when the message is null.
            results.value = emptyList<ShelfItem>()
            error.value = it.message ?: "Search failed"
        }
        // Loading is cleared only for the current text. A dropped stale answer returns before this
        // line and leaves the flag to the newer search.
        loading.value = false
    }
    return Unit
}

/** Opens a series with onItemTapped; anything else plays with onItemPlayed. */
fun onItemTapped(isSeries: Boolean, onItemTapped: Function1<Any?, Any?>, item: ShelfItem, onItemPlayed: Function1<Any?, Any?>): Any {
    if (isSeries) onItemTapped(item) else onItemPlayed(item)
    return Unit
}

/** Keeps whether the query field holds focus. */
fun onFocusStateChanged(state: e0_2, focusState: FocusState): Any {
    // The plain focus flag drives the field's border width (1 or 2 dp), its border colour and its
    // scale target.
    state.value = focusState.isFocused
    return Unit
}

/** Scales the query field by its animated focus scale. */
fun applySearchLayer(scale: V0_2, layer: f0.A_2): Any {
    // The holder must yield a Float. The same factor goes to both axes, so the field scales evenly
    // about the layer's default centre pivot.
    val s = scale.value as Float
    layer.scope.scaleX = s
    layer.scope.scaleY = s
    return Unit
}

/** Recomposes SearchScreen with the same callbacks. */
@Suppress("UNCHECKED_CAST")
fun restartSearchScreen(onBack: Function0<Any?>, onItemPlayed: Function1<Any?, Any?>, onItemTapped: Function1<Any?, Any?>, changed: Int, composer: M.m_2,
        force: Int): Any {
    (composer as M.q_2).run {
        // The untyped callbacks are cast back to their typed forms, and SearchScreen is composed
        // inside `run` on the given composer.
        SearchScreen(onBack as () -> Unit, onItemPlayed as (ShelfItem) -> Unit, onItemTapped as (ShelfItem) -> Unit)
    }
    return Unit
}
