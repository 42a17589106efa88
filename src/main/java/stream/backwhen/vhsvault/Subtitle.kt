package stream.backwhen.vhsvault

/** A subtitle track with its language. */
data class Subtitle(
    val url: String,
    val lang: String,
)
