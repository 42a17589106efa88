package stream.backwhen.vhsvault

/**
 * A VHS spine on the shelf.
 */
data class ShelfItem(
    val id: String,
    val title: String,
    val year: Int,
    val type: String,
    val poster: String = "",
    val genres: List<String> = emptyList(),
    val synopsis: String = "",
    val logo: String = "",
    val season: Int? = null,
    val episode: Int? = null,
    val episodeTitle: String = "",
)
