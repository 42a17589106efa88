/*
 * Renders the episode at a given list position, passing its season, episode number and title to
 * the play callback on activation. Focusing an entry stores that episode in the shared
 * focused-episode state, which every entry reads to decide whether it is highlighted.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester

internal class EpisodeItemContent(
    private val items: List<Episode>,
    private val item: ShelfItem,
    private val onPlayEpisode: kotlin.jvm.functions.Function3<kotlin.Int, kotlin.Int, kotlin.String, kotlin.Unit>,
    private val firstEpisodeFocus: androidx.compose.ui.focus.FocusRequester,
    private val focusedEpisode: androidx.compose.runtime.MutableState<stream.backwhen.vhsvault.Episode?>,
) {
    // The first episode gets the focus requester so it can receive initial focus.
    @Composable
    operator fun invoke(index: Int) {
        // Index must lie in 0 until items.size, or the list lookup throws.
        val episode = items[index]
        // Highlight matches on season and episode number: with S2E3 focused, a row for S1E3 is not
        // highlighted; a null focus yields null, and "== true" turns that into false.
        EpisodeSpineItem(episode, item.id, focusedEpisode.value?.let { focused -> focused.episode == episode.episode && focused.season == episode.season } == true, { focusedEpisode.value = episode }, { onPlayEpisode(episode.season, episode.episode, episode.title) }, if (index == 0) Modifier.focusRequester(firstEpisodeFocus) else Modifier)
    }
}
