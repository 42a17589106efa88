/*
 * Value-equal data holder describing one series and its list of seasons.
 */
package stream.backwhen.vhsvault

data class SeriesDetails(
    val id: String,
    val title: String,
    val poster: String,
    val logo: String,
    val synopsis: String,
    val seasons: List<Season>
)
