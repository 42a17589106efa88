/*
 * Composes the home screen against the stub's catalog in TV and phone setups and checks what its
 * callbacks report. Movies and recent tapes go to onItemPlayed with their episode and saved
 * position, and series go to onSeriesTapped. showVault() sets the device features before composing
 * and waits for the first shelf's tab. Each callback appends to played or series, which the tests
 * read inside runOnIdle after the interaction has settled, and progress saved before showVault is
 * what the screen reads when it loads.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createComposeRule(object : MainThreadTestDispatcher() {})
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each entry is item id, season, episode, episode title and position, in call order.
     */
    private val played = mutableListOf<List<Any?>>()
    private val series = mutableListOf<ShelfItem>()

    @Before fun stub() = Stub.start()

    private fun showVault(tv: Boolean) {
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, !tv)
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv)
        rule.setContent {
            VhsVaultHome(onSearch = {}, onItemPlayed = { item, s, e, t, pos -> played += listOf(item.id, s, e, t, pos) },
                onSeriesTapped = { series += it })
        }
        waitFor("NEW ARRIVALS")
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(timeoutMillis = 10_000) { shown(text) }
    /**
     * Clicks the first of possibly several nodes with this text, such as a tab name also shown
     * elsewhere.
     */
    private fun tap(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()
    /** On TV the D-pad moves focus onto a tab, which chooses its shelf. */
    private fun choose(tab: String) = rule.onNodeWithText(tab).requestFocus()

    @Test
    @Config(qualifiers = "w960dp-h540dp-television-notouch")
    fun tvShowsTheShelvesAsTabsAndTheChosenShelfsTapes() {
        showVault(tv = true)
        // On TV every shelf is a tab, yet only the first shelf's tapes are on screen; a horror
        // tape and the coming-soon text are not.
        listOf("MIDNIGHT HORROR", "TV BOX SETS", "BEETLEJUICE", "PREDATOR").forEach { assertEquals(it, true, shown(it)) }
        assertEquals(false, shown("COMING SOON"))
        assertEquals(false, shown("THE EVIL DEAD"))
        // Moving focus onto the tab is enough to swap the tapes, with no click.
        choose("MIDNIGHT HORROR")
        waitFor("THE EVIL DEAD")
        assertEquals(false, shown("PREDATOR"))
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television-notouch")
    fun aMoviePlaysFromItsSavedPositionAndASeriesOpens() {
        TapeManager.saveProgress(ctx, ShelfItem("tt0093773", "Predator", 1987, "movie"), ms = 120_000, durMs = 6_000_000)
        showVault(tv = true)
        choose("NEW ARRIVALS")
        tap("PREDATOR")
        // A movie reports null season and episode, an empty title and the 120 s saved before the
        // screen opened.
        rule.runOnIdle { assertEquals(listOf(listOf<Any?>("tt0093773", null, null, "", 120_000L)), played) }
        choose("TV BOX SETS")
        tap("STAR TREK: THE NEXT GENERATION")
        rule.runOnIdle {
            assertEquals(listOf("tt0092455"), series.map { it.id })
            // Opening a series doesn't also play anything.
            assertEquals(1, played.size)
        }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television-notouch")
    fun aRecentTapeIsAShelfOfItsOwnAndPlaysFromItsEpisodeAndPosition() {
        val twinPeaks = ShelfItem("tt0098936", "Twin Peaks", 1990, "series")
        TapeManager.saveProgress(ctx, twinPeaks, 2, 1, "Episode 1", ms = 300_000, durMs = 3_000_000)
        showVault(tv = true)
        // Progress saved for an episode adds a recent-tapes shelf whose entry is titled with its
        // season and episode.
        waitFor("RECENT TAPES")
        tap("TWIN PEAKS (S2E1)")
        rule.runOnIdle {
            // The recent entry plays directly at season 2 episode 1 and 300 s instead of opening
            // the series.
            assertEquals(listOf(listOf<Any?>("tt0098936", 2, 1, "Episode 1", 300_000L)), played)
            assertEquals(emptyList<ShelfItem>(), series)
        }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television-notouch")
    fun theAspectButtonCyclesThePlayersPreferredAspect() {
        showVault(tv = true)
        val prefs = ctx.getSharedPreferences("vhsvault_prefs", Context.MODE_PRIVATE)
        // From AUTO one tap stores 16:9, then 4:3, 16:10 and back to AUTO, four taps in all, and
        // the label ends showing AUTO again.
        tap("ASPECT: AUTO")
        rule.runOnIdle { assertEquals("16:9", prefs.getString("preferred_aspect", null)) }
        listOf("ASPECT: 16:9", "ASPECT: 4:3", "ASPECT: 16:10").forEach(::tap)
        rule.runOnIdle { assertEquals("AUTO", prefs.getString("preferred_aspect", null)) }
        rule.onNodeWithText("ASPECT: AUTO").assertExists()
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land-finger")
    fun onAPhoneTheCompactShelfFocusesOnTheFirstTapAndOpensOnTheSecond() {
        showVault(tv = false)
        // The phone layout has no aspect button.
        assertEquals(false, shown("ASPECT: AUTO"))
        tap("BEETLEJUICE")
        // The first tap only focuses the tape.
        rule.runOnIdle { assertEquals(emptyList<Any>(), played) }
        tap("BEETLEJUICE")
        // The second tap plays it from 0, as nothing was saved for it.
        rule.runOnIdle { assertEquals(listOf(listOf<Any?>("tt0094721", null, null, "", 0L)), played) }
        tap("TV BOX SETS")
        waitFor("TWIN PEAKS")
        tap("TWIN PEAKS")
        // A series opens the same way, on the second tap.
        tap("TWIN PEAKS")
        rule.runOnIdle { assertEquals(listOf("tt0098936"), series.map { it.id }) }
    }
}
