package stream.backwhen.vhsvault

/** One playable source of a stream. */
data class StreamSource(
    val url: String,
    val quality: String? = null,
    val type: String? = null,
    val server: String? = null,
)
