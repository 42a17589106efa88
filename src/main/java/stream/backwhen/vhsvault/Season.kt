package stream.backwhen.vhsvault

/**
 * Data class equality compares the season value and the whole episode list.
 */
data class Season(val season: Int, val episodes: List<Episode>) {
    /** The season tab's label, e.g. "Season 2". */
    val title: String get() = "Season $season"
}
