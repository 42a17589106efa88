package stream.backwhen.vhsvault

/**
 * Describes one episode by season and number; synopsis and thumbnail default to empty.
 */
data class Episode(
    val season: Int,
    val episode: Int,
    val title: String,
    val synopsis: String = "",
    val thumbnail: String = ""
)
