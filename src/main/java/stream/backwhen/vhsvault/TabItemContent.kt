/*
 * Draws one shelf's tab in a lazy row and shares selection state and focus requesters with the
 * surrounding screen. Each call reads the shelf at index, picks a cycling neon accent and an
 * uppercase label, and attaches focus and key handling before handing everything to CategoryTab.
 * Focusing or clicking a tab writes index into selectedShelfIndex, so the next recomposition moves
 * activeTabFocus onto that tab. Each handler is remembered in its own group and rebuilt only when
 * its inputs change.
 */
package stream.backwhen.vhsvault

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

/**
 * Item content for the shelf tab row: one [CategoryTab] per shelf; the selected tab carries
 * [activeTabFocus].
 */
class TabItemContent(
    private val items: List<Shelf>,
    private val activeTabFocus: FocusRequester,
    private val focusFirstTape: () -> Unit,
    private val selectedShelfIndex: MutableIntState,
    private val searchFocus: FocusRequester,
    private val focusedItem: MutableState<ShelfItem?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // If the caller left the scope bits of the change mask unknown, they are filled in here: 4
        // means changed and 2 means unchanged.
        if ((changed and 6) == 0) changed =
            changed or (if (composer.changed(scope)) 4 else 2)
        // Index gets the same treatment in the 0x30 bits, where 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x30) == 0) changed =
            changed or (if (composer.changed(index)) 32 else 16)
        // When the mask shows both scope and index unchanged and the composer allows skipping, the
        // earlier output is reused.
        if ((changed and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val shelf = items[index]
        composer.startReplaceGroup(-990463900)
        // Accents cycle by position, so with four accents, tab 5 would use accent 1.
        val accent = TabNeonAccents[index % TabNeonAccents.size]
        val label = shelf.title.uppercase()
        val selected = index == selectedShelfIndex.intValue
        var tabMod: Modifier = Modifier
        // Only the selected tab holds activeTabFocus, so requesting that focus always lands on the
        // current shelf.
        if (index == selectedShelfIndex.intValue) tabMod = tabMod.focusRequester(activeTabFocus)

        composer.startReplaceGroup(-586124817)
        val keyChanged = composer.changed(focusFirstTape) or composer.changed(scope)
        var onKey = composer.rememberedValue()
        if (keyChanged || onKey === Composer.Companion.Empty) {
            // Only key-down events are handled. Right jumps to the first tape and down moves to
            // search, and returning true consumes the key before the tab's own handlers see it.
            onKey = { keyEvent: KeyEvent ->
                if (keyEvent.nativeKeyEvent.action != AndroidKeyEvent.ACTION_DOWN) false
                else when (keyEvent.nativeKeyEvent.keyCode) {
                    AndroidKeyEvent.KEYCODE_DPAD_RIGHT -> { focusFirstTape(); true }
                    AndroidKeyEvent.KEYCODE_DPAD_DOWN -> { searchFocus.requestFocus(); true }
                    else -> false
                }
            }
            composer.updateRememberedValue(onKey)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        val modifier = tabMod.onPreviewKeyEvent(onKey as (KeyEvent) -> Boolean)

        composer.startReplaceGroup(-586097704)
        val clickChanged = composer.changed(index) or
                composer.changedInstance(shelf) or
                composer.changed(focusFirstTape)
        var onClick = composer.rememberedValue()
        if (clickChanged || onClick === Composer.Companion.Empty) {
            // Clicking selects this shelf and moves focus straight into its tapes.
            onClick = {
                selectedShelfIndex.intValue = index
                focusFirstTape()
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-586088188)
        val focusChanged = composer.changedInstance(shelf) or composer.changed(index)
        var onFocus = composer.rememberedValue()
        if (focusChanged || onFocus === Composer.Companion.Empty) {
            // Focusing a tab by itself also selects its shelf and clears focusedItem, since no
            // tape holds focus at that point.
            onFocus = {
                selectedShelfIndex.intValue = index
                focusedItem.value = null
            }
            composer.updateRememberedValue(onFocus)
        }
        composer.endReplaceGroup()

        @Suppress("UNCHECKED_CAST")
        CategoryTab(
            label = label,
            selected = selected,
            accent = accent,
            modifier = modifier,
            onClick = onClick as () -> Unit,
            onFocus = onFocus as () -> Unit
        )
        // Closes the group opened before the shelf lookup.
        composer.endReplaceGroup()
    }
}
