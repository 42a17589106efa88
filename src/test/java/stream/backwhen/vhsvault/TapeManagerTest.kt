/*
 * Exercises the saved-progress store against the Robolectric application context. Positions are
 * kept per item, and for series per season and episode. Short positions are not saved, positions
 * near the end clear the entry, and the recent list is capped, newest first and free of repeats.
 * Every call writes to the same store, so the order of saves within a test decides the outcome.
 */
package stream.backwhen.vhsvault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapeManagerTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val movie = ShelfItem("tt0093773", "Predator", 1987, "movie")
    private val series = ShelfItem("tt0098936", "Twin Peaks", 1990, "series")

    @Test fun savesProgressPerEpisodeAndListsItAsRecent() {
        TapeManager.saveProgress(ctx, series, 2, 1, "Coma", 60_000, 3_000_000)
        assertEquals(60_000, TapeManager.getProgress(ctx, series.id, 2, 1))
        // Without season and episode the series' own key is read, which holds nothing, because the
        // progress lives under the episode.
        assertEquals(0, TapeManager.getProgress(ctx, series.id))
        val recent = TapeManager.getRecentTapes(ctx).single()
        // The recent entry's title carries the season and episode, as (S2E1).
        assertEquals(listOf<Any?>("Twin Peaks (S2E1)", 2, 1, "Coma"), listOf(recent.title, recent.season, recent.episode, recent.episodeTitle))
        assertEquals("1:00", TapeManager.formatTime(60_000))
        // 3_725_000 ms is 1 h 2 min 5 s; a zero hour is left out, as 60_000 gives 1:00.
        assertEquals("1:02:05", TapeManager.formatTime(3_725_000))
    }

    @Test fun underTenSecondsNothingIsStored() {
        // 9_999 ms is just under ten seconds.
        TapeManager.saveProgress(ctx, movie, ms = 9_999, durMs = 600_000)
        assertEquals(0, TapeManager.getProgress(ctx, movie.id))
        assertEquals(emptyList<ShelfItem>(), TapeManager.getRecentTapes(ctx))
    }

    @Test fun nearTheEndTheTapeIsClearedAndLeavesRecent() {
        TapeManager.saveProgress(ctx, movie, ms = 100_000, durMs = 600_000)
        // At 555 s of 600 s the second save clears the 100 s position saved before it, duration
        // included.
        TapeManager.saveProgress(ctx, movie, ms = 555_000, durMs = 600_000)
        assertEquals(0, TapeManager.getProgress(ctx, movie.id))
        assertEquals(0, TapeManager.getDuration(ctx, movie.id))
        assertEquals(emptyList<ShelfItem>(), TapeManager.getRecentTapes(ctx))
    }

    @Test fun recentKeepsTwelveNewestFirstWithoutRepeats() {
        // Fourteen ids are saved in order, then m5 again: it moves to the front instead of
        // appearing twice, and only twelve remain, so m1 and m2 fall off.
        for (n in 1..14) TapeManager.saveProgress(ctx, movie.copy(id = "m$n"), ms = 20_000, durMs = 600_000)
        TapeManager.saveProgress(ctx, movie.copy(id = "m5"), ms = 30_000, durMs = 600_000)
        val ids = TapeManager.getRecentTapes(ctx).map { it.id }
        assertEquals(listOf("m5", "m14", "m13", "m12", "m11", "m10", "m9", "m8", "m7", "m6", "m4", "m3"), ids)
    }

    @Test fun rewindClearsThePositionAndTheRecentEntry() {
        TapeManager.saveProgress(ctx, series, 1, 2, "Traces to Nowhere", 40_000, 3_000_000)
        TapeManager.saveProgress(ctx, movie, ms = 40_000, durMs = 600_000)
        // Rewinding one episode drops its position and its recent entry but leaves the other
        // item's entry.
        TapeManager.rewindTape(ctx, series.id, 1, 2)
        assertEquals(0, TapeManager.getProgress(ctx, series.id, 1, 2))
        assertEquals(listOf(movie.id), TapeManager.getRecentTapes(ctx).map { it.id })
    }
}
