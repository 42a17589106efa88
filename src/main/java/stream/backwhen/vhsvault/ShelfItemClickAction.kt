/*
 * Click handler for a tape row. On touch devices, the first tap on a tape only makes it the
 * focused tape. A tap on the already-focused tape, or any click on other devices, opens a series
 * box set or plays the tape from its saved progress.
 */
package stream.backwhen.vhsvault

internal class ShelfItemClickAction(
    private val touchUi: Boolean,
    private val clickedItem: ShelfItem,
    private val onOpenSeries: Function1<Any?, Any?>,
    private val ctx: android.content.Context,
    private val onPlayTape: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    private val focusedItem: M.e0_2,
) : () -> Unit {
    override fun invoke() {
        // On touch UIs a tap on an item that is not yet focused only focuses it.
        if (touchUi) {
            val current = focusedItemValue(focusedItem)
            // A match needs id, season and episode all equal. With episode 2 focused, tapping
            // episode 3 of the same series only refocuses.
            if (current == null || current.id != clickedItem.id ||
                current.season != clickedItem.season ||
                current.episode != clickedItem.episode
            ) {
                setFocusedItem(focusedItem, clickedItem)
                return
            }
        }
        if (clickedItem.type == "series" && clickedItem.season == null) {
            onOpenSeries.invoke(clickedItem)
        } else {
            val progressMs = TapeManager.getProgress(
                ctx, clickedItem.id, clickedItem.season, clickedItem.episode
            )
            onPlayTape.invoke(clickedItem, clickedItem.season, clickedItem.episode,
                clickedItem.episodeTitle, progressMs)
        }
    }
}
