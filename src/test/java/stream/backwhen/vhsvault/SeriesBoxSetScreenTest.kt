/*
 * Drives the series box-set screen through the HTTPS stub, which is started once for the class,
 * and checks which season tabs and episodes appear and what episode clicks and back presses
 * report. It also checks that saved progress shows as resume or is cleared by the rewind label,
 * that a focused episode is prewarmed only after it has held focus for about a second, and the
 * error shown for an id the stub doesn't know. Each test composes the screen through open(), whose
 * callbacks append to played and count backs, so assertions read those fields inside runOnIdle.
 */
package stream.backwhen.vhsvault

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The series box set against the stub's catalog, on a TV-sized screen so the preview panel shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
class SeriesBoxSetScreenTest {
    /**
     * The rule runs the composition's effects in the coroutine context given here, an anonymous
     * subclass of MainThreadTestDispatcher.
     */
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createAndroidComposeRule<ComponentActivity>(object : MainThreadTestDispatcher() {})

    private val twinPeaks = ShelfItem(id = "tt0098936", title = "Twin Peaks", year = 1990, type = "series")
    /**
     * Each entry is (season, episode, title) as passed to onPlayEpisode, in call order.
     */
    private val played = mutableListOf<Triple<Int, Int, String>>()
    private var backs = 0

    private fun open(item: ShelfItem = twinPeaks) {
        rule.setContent {
            SeriesBoxSetScreen(item, onPlayEpisode = { s, e, t -> played += Triple(s, e, t) }, onBack = { backs++ })
        }
    }

    /**
     * Blocks up to 10 s until some node has exactly this text and fails the test on timeout; use
     * it before any assertion that depends on the stub's answer.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(timeoutMillis = 10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Checks at once, without waiting: true if at least one node carries exactly this text.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun opensWithTitleSeasonTabsAndEpisodesOfTheChosenSeason() {
        open()
        waitFor("Pilot")
        rule.onNodeWithText("TWIN PEAKS").assertExists()
        rule.onNodeWithText("VHS MULTI-TAPE BOX SET").assertExists()
        // Season 3 has no episodes, so only two tabs.
        assertEquals(listOf(true, true, false), listOf("SEASON 1", "SEASON 2", "SEASON 3").map(::shown))
        assertTrue(shown("Traces to Nowhere") && shown("TAPE 03"))
        assertTrue(!shown("Coma"))

        // Choosing another tab replaces the episode list, so the first season's episodes
        // disappear.
        rule.onNodeWithText("SEASON 2").performClick()
        waitFor("Coma")
        assertTrue(shown("May the Giant Be with You") && !shown("Traces to Nowhere"))
    }

    @Test
    fun aSingleSeasonShowsNoTabs() {
        open(ShelfItem(id = "tt0092455", title = "Star Trek TNG", year = 1987, type = "series"))
        waitFor("Encounter at Farpoint")
        assertTrue(!shown("SEASON 1"))
    }

    @Test
    fun clickingAnEpisodePlaysIt() {
        open()
        waitFor("Traces to Nowhere")
        rule.onNodeWithText("Traces to Nowhere").performClick()
        // Season and episode are 1-based: the second row of the first season reports (1, 2,
        // title).
        rule.runOnIdle { assertEquals(listOf(Triple(1, 2, "Traces to Nowhere")), played) }
    }

    @Test
    fun savedProgressShowsResumeAndRewindClearsItThenPlays() {
        val ctx = rule.activity
        // Progress is stored before the screen is composed, so the screen reads it on its first
        // load.
        TapeManager.saveProgress(ctx, twinPeaks, 1, 1, "Pilot", ms = 65_000, durMs = 3_000_000)
        TapeManager.saveProgress(ctx, twinPeaks, 1, 2, "Traces to Nowhere", ms = 125_000, durMs = 3_000_000)
        // 20 s or less is no progress to resume.
        TapeManager.saveProgress(ctx, twinPeaks, 1, 3, "Zen", ms = 20_000, durMs = 3_000_000)
        open()
        // 65_000 ms is 1 min 5 s, shown as 1:05.
        waitFor("RESUME AT 1:05")
        // The first episode takes focus (PLAY); the second shows RESUME, the third nothing.
        waitFor("PLAY ▶")
        // Counting nodes whose text is exactly RESUME confirms it appears on one row only.
        assertEquals(1, rule.onAllNodesWithText("RESUME").fetchSemanticsNodes().size)
        rule.onNodeWithText("▶ RESUME EPISODE").assertExists()

        // The rewind label replays the first episode from the start: it reports (1, 1) and that
        // episode's saved position reads 0, while the second episode keeps its 125 s.
        rule.onNodeWithText("⏮ Rewind tape to beginning (0:00:00)").performClick()
        rule.runOnIdle {
            assertEquals(listOf(Triple(1, 1, "Pilot")), played)
            assertEquals(0L, TapeManager.getProgress(ctx, twinPeaks.id, 1, 1))
            assertEquals(125_000L, TapeManager.getProgress(ctx, twinPeaks.id, 1, 2))
        }
    }

    @Test
    fun anEpisodeFocusedForASecondIsPrewarmed() {
        // Counts exact matches of this request in the stub's log, which keeps the requests of
        // earlier tests, so the count is compared with a baseline taken before opening.
        val wanted = "/api/vod/prewarm?id=tt0098936&type=series&s=1&e=3"
        fun sent() = Stub.log().getJSONArray("requests").let { r -> (0 until r.length()).count { r.getString(it) == wanted } }
        val before = sent()
        open()
        // After the first episode has taken its initial focus (its PLAY badge shows before that).
        rule.waitUntil(timeoutMillis = 10_000) { rule.onAllNodes(hasText("Pilot") and isFocused()).fetchSemanticsNodes().isNotEmpty() }
        // With auto-advance off, the compose clock moves only by the explicit advanceTimeBy calls,
        // so the prewarm delay can be bracketed.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Zen, or the Skill to Catch a Killer").requestFocus()
        // The screen takes in the new focus before the held clock moves on.
        rule.waitForIdle()
        // At 900 ms the preview panel already shows the third episode, but no prewarm request has
        // gone out.
        rule.mainClock.advanceTimeBy(900)
        rule.onNodeWithText("SEASON 1 • EPISODE 3").assertExists()
        assertEquals(before, sent())
        // 200 ms more makes 1100 ms in all; the request travels over a real socket, so the log is
        // polled until it arrives.
        rule.mainClock.advanceTimeBy(200)
        rule.waitUntil(timeoutMillis = 10_000) { sent() == before + 1 }
    }

    @Test
    fun anUnknownSeriesShowsTheBoxSetError() {
        // The same series under an id for which the stub has no episodes.
        open(twinPeaks.copy(id = "tt0000000"))
        waitFor("BOX SET ERROR")
        rule.onNodeWithText("Unable to load box set episodes. Check connection.").assertExists()
    }

    @Test
    fun backAndTheBackLabelCallOnBack() {
        open()
        waitFor("◀ [BACK]")
        rule.onNodeWithText("◀ [BACK]").performClick()
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // One call from the label click and one from the back dispatcher make two.
        rule.runOnIdle { assertEquals(2, backs) }
    }

    companion object {
        @BeforeClass @JvmStatic fun stub() = Stub.start()
    }
}
