/*
 * Builds the tape-shelf cells. CompactShelfItemContent draws a fixed 375×46dp spine whose click
 * goes through TouchAwareOpenAction and whose focus goes through FocusItemActionAlt, each
 * remembered against its inputs. ShelfItemContent drives the Composer directly: it decides whether
 * to skip, reads the selected shelf, and near the end of the displayed window launches an effect
 * that doubles windowLimit, capped at allItems.size. It then remembers click, focus and key
 * handlers before drawing the spine, and the first tape also takes firstTapeFocus and sends D-pad
 * left back to activeTabFocus.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class CompactShelfItemContent(
    private val items: List<ShelfItem>,
    private val touchUi: Boolean,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val onPlayTape: (ShelfItem) -> Unit,
    private val focusedItem: MutableState<ShelfItem?>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val item = items[index]
        VhsSpine(
            item,
            375.dp,
            46.dp,
            remember(touchUi, item, onOpenSeries, onPlayTape) {
                val openItem = item
                val isTouch = touchUi
                val openSeries = onOpenSeries
                val playTape = onPlayTape
                val openAction = TouchAwareOpenAction(isTouch, openItem, openSeries, playTape, focusedItem)
                openAction
            },
            remember(item) {
                val focusTarget = item
                val focusAction = FocusItemActionAlt(focusTarget, focusedItem)
                focusAction
            }
        )
    }
}

/**
 * Item content for the tape shelf: one [VhsSpine] per displayed item. Nearing the end of
 * [displayedItems] while more of [allItems] remain launches an effect that grows [windowLimit].
 */
class ShelfItemContent(
    private val items: List<ShelfItem>,
    private val displayedItems: List<ShelfItem>,
    private val allItems: List<ShelfItem>,
    private val windowLimit: MutableIntState,
    private val touchUi: Boolean,
    private val onOpenSeries: (ShelfItem) -> Unit,
    private val ctx: Context,
    private val onPlayTape: (Context, ShelfItem, Boolean) -> Unit,
    private val firstTapeFocus: FocusRequester,
    private val selectedShelfIndex: MutableIntState,
    private val focusedItem: MutableState<ShelfItem?>,
    private val activeTabFocus: FocusRequester,
) {
    /**
     * changed carries per-parameter change bits from the caller, with the 0x6 field for scope and
     * the 0x30 field for index. A field left at 0 is filled by asking the composer: scope gets 4
     * if changed and 2 if not, and index gets 32 or 16.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        if ((changed and 6) == 0) changed =
            changed or (if (composer.changed(scope)) 4 else 2)
        if ((changed and 0x30) == 0) changed =
            changed or (if (composer.changed(index)) 32 else 16)
        // Skips only when scope reads as the same (2), index reads as the same (16), the caller
        // has set bit 0x80 and bit 0x1 is clear. For example, changed = 0x92 while
        // composer.skipping is true returns without redrawing.
        if ((changed and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val item = items[index]
        composer.startReplaceGroup(-63710668)
        // Reading the selected shelf ties this item to shelf changes.
        selectedShelfIndex.intValue
        composer.startReplaceGroup(2076159522)
        // With 20 displayed items, indices 16 to 19 qualify. If windowLimit is 20 of 50, the
        // effect sets it to min(50, 40) = 40, and once windowLimit reaches allItems.size no effect
        // starts.
        if (index >= displayedItems.size - 4 && windowLimit.intValue < allItems.size) {
            composer.startReplaceGroup(2076163487)
            // The stored loader is rebuilt when windowLimit or allItems changes, or on first
            // composition while the slot still holds Empty.
            val invalid = composer.changed(windowLimit) or composer.changedInstance(allItems)
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                val loadMore: suspend CoroutineScope.() -> Unit = {
                    windowLimit.intValue = minOf(allItems.size, windowLimit.intValue * 2)
                }
                rememberedValue = loadMore
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            // Keyed on index and the loader, so the effect reruns for each new qualifying index or
            // a rebuilt loader, not on every recomposition.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(index, rememberedValue as suspend CoroutineScope.() -> Unit)
        }
        composer.endReplaceGroup()

        val w = 375.dp
        val h = 46.dp
        composer.startReplaceGroup(2076177529)
        // The click handler is rebuilt when touchUi, item, onOpenSeries, ctx or onPlayTape
        // changes. It first marks the item as focused, opens a series only when touchUi is true
        // and item.isSeries holds, and otherwise plays the tape with touchUi passed along.
        val rememberedValue2 = composer.changed(touchUi) or
                composer.changedInstance(item) or
                composer.changed(onOpenSeries) or
                composer.changedInstance(ctx) or
                composer.changed(onPlayTape)
        var rememberedValue2_ = composer.rememberedValue()
        if (rememberedValue2 || rememberedValue2_ === Composer.Companion.Empty) {
            rememberedValue2_ = {
                focusedItem.value = item
                if (touchUi && item.isSeries) onOpenSeries(item) else onPlayTape(ctx, item, touchUi)
            }
            composer.updateRememberedValue(rememberedValue2_)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2076205129)
        // The focus handler depends only on item.
        val rememberedValue3 = composer.changedInstance(item)
        var rememberedValue3_ = composer.rememberedValue()
        if (rememberedValue3 || rememberedValue3_ === Composer.Companion.Empty) {
            rememberedValue3_ = { focusedItem.value = item }
            composer.updateRememberedValue(rememberedValue3_)
        }
        composer.endReplaceGroup()

        // Only the first tape registers firstTapeFocus, so requesting that focus lands on index 0.
        var tapeMod: Modifier = Modifier
        if (index == 0) tapeMod = tapeMod.focusRequester(firstTapeFocus)
        composer.startReplaceGroup(2076213696)
        val rememberedValue4 = composer.changed(index) or composer.changed(scope)
        var rememberedValue4_ = composer.rememberedValue()
        if (rememberedValue4 || rememberedValue4_ === Composer.Companion.Empty) {
            // Consumes only a D-pad left key-down on the first tape and moves focus to
            // activeTabFocus. Returning false lets every other key, including key-up, carry on to
            // normal handling.
            rememberedValue4_ = { keyEvent: KeyEvent ->
                if (index == 0 &&
                    keyEvent.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN &&
                    keyEvent.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DPAD_LEFT
                ) {
                    activeTabFocus.requestFocus()
                    true
                } else false
            }
            composer.updateRememberedValue(rememberedValue4_)
        }
        composer.endReplaceGroup()

        // The casts are needed because remembered slots come back untyped.
        @Suppress("UNCHECKED_CAST")
        VhsSpine(
            item = item,
            width = w,
            height = h,
            onClick = rememberedValue2_ as () -> Unit,
            onFocus = rememberedValue3_ as () -> Unit,
            modifier = tapeMod.onPreviewKeyEvent(rememberedValue4_ as (KeyEvent) -> Boolean)
        )
        // Closes the outer replace group opened after the item lookup; every startReplaceGroup
        // above has to be matched by an endReplaceGroup in nesting order.
        composer.endReplaceGroup()
    }
}
