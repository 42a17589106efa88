/*
 * Chooses and draws the phone layout of the vault, and adapts callers that pass untyped function
 * objects. VhsVaultHome sends compact devices to CompactVaultScreen. That screen loads the shelves
 * once and keeps the selected shelf index, the club dialog flag, the club member and the aspect
 * label in remembered holders. From these it draws the button row, the shelf tabs and a grid for
 * the selected shelf. The top-level helpers take the same holder types and set or read their
 * `value`, and the screen reads the result on its next recomposition. The invoke functions turn
 * untyped callbacks back into typed lambdas and run a composable through restartCompact.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The vault: the phone layout on compact touch screens, else the TV layout. */
@Composable
fun VhsVaultHome(
    onSearch: () -> Unit,
    onItemPlayed: (ShelfItem, Int?, Int?, String, Long) -> Unit,
    onSeriesTapped: (ShelfItem) -> Unit,
) {
    // `compact` comes from the remembered device profile. When it is false, VhsVaultScreen gets
    // the same three callbacks unchanged.
    if (rememberDeviceProfile().compact) CompactVaultScreen(onSearch, onItemPlayed, onSeriesTapped)
    else VhsVaultScreen(onSearch, onItemPlayed, onSeriesTapped)
}

/**
 * Calls `content` as a raw function of a Composer and an Int, passing the composer held in
 * `composer` and `changed` with bit 0 set. For example, 0 becomes 1, 6 becomes 7 and 7 stays 7.
 * The cast depends on a composable lambda taking those two arguments at runtime.
 */
@Suppress("UNCHECKED_CAST")
private fun restartCompact(composer: M.m_2, changed: Int, content: @Composable () -> Unit): Any {
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke((composer as M.q_2).composer, changed or 1)
    // Unit is the result of every call, and the `Any` return type lets the invoke functions below
    // hand it straight back.
    return Unit
}

/**
 * Each typed lambda forwards its arguments unchanged to the matching untyped callback and discards
 * that callback's result.
 */
fun invokeVhsVaultHome(onSearch: Function0<Any?>, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, onSeriesTapped: Function1<Any?, Any?>, changed: Int, composer: M.m_2, force: Int): Any =
    restartCompact(composer, changed) {
        VhsVaultHome({ onSearch.invoke() }, { i, s, e, t, p -> onItemPlayed.invoke(i, s, e, t, p) }, { onSeriesTapped.invoke(it) })
    }

/**
 * Same adapter as above, but it goes to the phone screen directly and skips the device check in
 * VhsVaultHome.
 */
fun invokeCompactVaultScreen(onSearch: Function0<Any?>, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, onSeriesTapped: Function1<Any?, Any?>, changed: Int, composer: M.m_2,
        force: Int): Any =
    restartCompact(composer, changed) {
        CompactVaultScreen({ onSearch.invoke() }, { i, s, e, t, p -> onItemPlayed.invoke(i, s, e, t, p) }, { onSeriesTapped.invoke(it) })
    }

/**
 * Position and id are joined so that repeated ids still give distinct lazy-list keys. An item with
 * id 7 at indexes 2 and 5 gets the keys "2:7" and "5:7".
 */
fun shelfItemKey(index: Int, item: ShelfItem): Any = "$index:${item.id}"

/**
 * Stores only the index. The screen looks the shelf up with getOrNull, so an index past the end
 * shows no grid instead of throwing.
 */
internal fun setSelectedShelfIndex(selectedShelfIndex: M.b0_2, index: Int) {
    selectedShelfIndex.value = index
}

internal fun setFocusedItem(focusedItem: M.e0_2, item: ShelfItem) {
    focusedItem.value = item
}

/**
 * A null result means no tape is focused; the cell holders below start out null.
 */
internal fun focusedItemValue(focusedItem: M.e0_2): ShelfItem? = focusedItem.value as ShelfItem?

fun incrementSelectedShelfIndex(selectedShelfIndex: M.b0_2): Any {
    // Adds one to the stored value, which must already be an Int or the cast throws.
    selectedShelfIndex.value = (selectedShelfIndex.value as Int) + 1
    return Unit
}

/**
 * The club button label reads this holder: null shows "★ CLUB", and a member shows "★ #" followed
 * by its member number.
 */
fun setClubMember(state: M.e0_2, member: ClubMember?): Any {
    state.value = member
    return Unit
}

/**
 * The overlay opens only when the value equals true, so storing false closes it.
 */
fun hideClubDialog(state: M.e0_2): Any {
    state.value = false
    return Unit
}

/** The club button: opens or closes the club dialog. */
fun toggleState(state: M.e0_2): Any {
    // Any value other than true, including null, becomes true, and true becomes false. A holder
    // with an unexpected value therefore opens on the first tap.
    state.value = state.value != true
    return Unit
}

/** The aspect button: the player's preferred_aspect, cycled as on TV. */
fun togglePreference(prefs: SharedPreferences, state: M.e0_2): Any = cycleAspectRatio(prefs, state)

/** The shelf tabs: tapping one selects its shelf. */
fun populateShelfTabs(shelvesState: M.e0_2, selectedShelfIndex: M.b0_2, scope: LazyListScope): Any {
    @Suppress("UNCHECKED_CAST")
    val shelves = shelvesState.value as List<Shelf>
    // Tab i selects index i. The selected tab gets a 25% accent fill and a full accent border; the
    // others get a clear fill and a 40% border.
    scope.items(shelves.size) { i ->
        val selected = i == selectedShelfIndex.value
        // Accents repeat in order. With three accents, shelf 4 uses TabNeonAccents[1], because 4 %
        // 3 = 1.
        val accent = TabNeonAccents[i % TabNeonAccents.size]
        Box(
            Modifier.clickable { setSelectedShelfIndex(selectedShelfIndex, i) }
                .background(if (selected) accent.copy(alpha = 0.25f) else Color.Transparent, RoundedCornerShape(16.dp))
                .border(1.dp, if (selected) accent else accent.copy(alpha = 0.4f), RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            // Titles are upper-cased for display only; the shelf data is left as it is.
            Text(shelves[i].title.uppercase(), color = if (selected) accent else VhsTheme.textSecondary, fontSize = 13.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        }
    }
    return Unit
}

/** The selected shelf's tapes; on touch a first tap focuses a tape and a second opens it. */
fun shelfListContent(shelf: Shelf, onOpenSeries: Function1<Any?, Any?>, ctx: Context, onItemPlayed: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, scope: LazyGridScope): Any {
    val items = shelf.items
    // Every cell remembers its own focused-item holder, so a tape focused in one cell does not
    // carry over to another. Keys and content types come from the helpers given the item list.
    scope.items(
        items.size,
        key = ItemsIndexedKeyLambda(VaultItemLambda(0), items),
        contentType = ShelfContentTypeAt(ShelfNoKey, items),
    ) { i ->
        val focusedItem = remember { M.e0_2(mutableStateOf<Any?>(null)) }
        // The same action is passed as both of the content's callbacks. Each run builds a fresh
        // click action with false and this cell's focus holder.
        val open: (ShelfItem) -> Unit = { ShelfItemClickAction(false, it, onOpenSeries, ctx, onItemPlayed, focusedItem).invoke() }
        @Suppress("UNCHECKED_CAST")
        CompactShelfItemContent(items, true, open, open, focusedItem as MutableState<ShelfItem?>)(this, i)
    }
    return Unit
}

/** The vault on a phone: action buttons, shelf tabs and the selected shelf's tapes. */
@Composable
fun CompactVaultScreen(
    onSearch: () -> Unit,
    onItemPlayed: (ShelfItem, Int?, Int?, String, Long) -> Unit,
    onSeriesTapped: (ShelfItem) -> Unit,
) {
    val ctx = LocalContext.current
    // Shelves start empty, so the first frame shows no grid and no ▶ button until the
    // LaunchedEffect fills them in.
    val shelvesState = remember { M.e0_2(mutableStateOf<Any?>(emptyList<Shelf>())) }
    // The index starts at the first shelf even before loading. Until then getOrNull below yields
    // null.
    val selectedShelfIndex = remember { M.b0_2(mutableStateOf<Any?>(0)) }
    val showClub = remember { M.e0_2(mutableStateOf<Any?>(false)) }
    // The member is read once, when the screen first composes; after that the label changes only
    // through this holder.
    val member = remember { M.e0_2(mutableStateOf<Any?>(ClubManager.getMember(ctx))) }
    // The aspect label starts from preferred_aspect in vhsvault_prefs and falls back to AUTO when
    // the key is absent.
    val prefs = remember { ctx.getSharedPreferences("vhsvault_prefs", Context.MODE_PRIVATE) }
    val aspect = remember { M.e0_2(mutableStateOf<Any?>(prefs.getString("preferred_aspect", "AUTO") ?: "AUTO")) }
    // One requester is shared by every button on this screen.
    val noFocus = remember { FocusRequester() }
    // The wrapper is rebuilt only when onItemPlayed itself changes, so the grid keeps the same
    // handler across recompositions.
    val playH = remember(onItemPlayed) { fn5(onItemPlayed) }
    val openSeries = remember(onSeriesTapped) { { item: Any? -> onSeriesTapped(item as ShelfItem) } }

    // Keyed on Unit, so the shelves load once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { shelvesState.value = loadVaultShelves(ctx) }

    @Suppress("UNCHECKED_CAST")
    val shelves = shelvesState.value as List<Shelf>
    // getOrNull keeps an out-of-range index from throwing. Index 0 with an empty list gives null
    // and leaves out the grid.
    val shelf = shelves.getOrNull(selectedShelfIndex.value as Int)

    Box(Modifier.fillMaxSize().background(VhsTheme.deepPurple)) {
        SynthwaveBackdrop(Modifier.fillMaxSize(), showStripeStars = false)
        Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(painterResource(AppResources.drawable.logo), "VHS Vault", Modifier.height(36.dp))
                Spacer(Modifier.weight(1f))
                FocusableButton(Modifier, "🔍", VhsTheme.neonCyan, noFocus, false, onSearch)
                // The label is the stored aspect string itself, for example AUTO.
                FocusableButton(Modifier, "${aspect.value}", VhsTheme.neonYellow, noFocus, false) { VaultPreferenceSupplier(prefs, aspect, 0)() }
                val m = member.value as ClubMember?
                FocusableButton(Modifier, if (m == null) "★ CLUB" else "★ #${m.memberNumber}", VhsTheme.electricMagenta,
                    noFocus, false) { VaultNullarySupplier(showClub, 0)() }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    VaultBinaryCapture(shelvesState, selectedShelfIndex, 3)(this)
                }
                // ▶ appears only while a later shelf exists. With 4 shelves it shows for indexes 0
                // to 2 and hides at 3. With no shelves, 0 < -1 is false, so it never shows.
                if ((selectedShelfIndex.value as Int) < shelves.size - 1) {
                    FocusableButton(Modifier, "▶", VhsTheme.neonCyan, noFocus, false) { SeriesSupplierDispatcher(5, selectedShelfIndex)() }
                }
            }
            if (shelf != null) {
                // Cells are adaptive with a 380 dp minimum. A grid 800 dp wide fits two columns
                // (2·380 + 6 ≤ 800); one 700 dp wide fits one.
                LazyVerticalGrid(GridCells.Adaptive(380.dp), Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    ScreenDispatchLambda(shelf, openSeries, ctx, playH, 0)(this)
                }
            }
        }
        // The flag is compared with true rather than cast, so null or false keeps the overlay
        // hidden. It is drawn last in the Box, so it covers the whole screen under a 75% black
        // dim.
        if (showClub.value == true) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.75f)), contentAlignment = Alignment.Center) {
                ClubMemberDialog(onDismiss = { VaultNullarySupplier(showClub, 6)() }, onMemberUpdated = { VaultUnaryDispatcher(member, 2)(it) })
            }
        }
    }
}
