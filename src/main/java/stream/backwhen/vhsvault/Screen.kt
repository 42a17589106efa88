/*
 * Closed set of navigation destinations. Player carries the item, optional episode details, a
 * start position in milliseconds and two flags that default to false.
 */
package stream.backwhen.vhsvault

sealed interface Screen {
    data object Vault : Screen
    data object Search : Screen
    data class Series(val item: ShelfItem) : Screen
    data class Player(
        val item: ShelfItem,
        val isPreviewRewind: Boolean = false,
        val season: Int? = null,
        val episode: Int? = null,
        val episodeTitle: String? = null,
        val initialPosMs: Long = 0L,
        val returnToSeries: Boolean = false
    ) : Screen
}
