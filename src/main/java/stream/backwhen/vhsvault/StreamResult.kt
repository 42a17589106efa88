package stream.backwhen.vhsvault

/** A playable stream with its alternative sources and subtitles. */
data class StreamResult(
    val id: String,
    val title: String,
    val url: String,
    val quality: String,
    val provider: String,
    val format: String = "hls",
    val allSources: List<StreamSource> = emptyList(),
    val subtitles: List<Subtitle> = emptyList(),
)
