/*
 * Launches MainActivity end to end against the stub, on a landscape phone by default and on a TV
 * where a test's Config overrides it. launch sets the leanback and touchscreen features before the
 * activity starts, and it keeps the scenario so that close can destroy the activity after each
 * test. Tests move through the app by tapping text and by pressing back through the activity's
 * dispatcher. They then poll for text with waitFor instead of asserting at once, because data and
 * screens arrive asynchronously.
 */
package stream.backwhen.vhsvault

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w780dp-h360dp-land-finger")
class MainActivityTest {
    /**
     * ActivityScenario starts the activity, not the rule, so the empty rule is used only to find
     * and act on its Compose content.
     */
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createEmptyComposeRule(object : MainThreadTestDispatcher() {})
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun stub() = Stub.start()

    /** Each test's activity is destroyed after it, so that its player and effects end with it. */
    @After fun close() = scenario.close()

    private fun launch(tv: Boolean = false, previewRewind: Boolean = false): ActivityScenario<MainActivity> {
        // The two features are always set opposite to each other, so a launch is either a TV
        // without touch or a touch device without leanback.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", tv)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", !tv)
        // The preview_rewind extra is always put, false by default, so only a launch with
        // previewRewind true asks for the rewind screen.
        return ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("preview_rewind", previewRewind))
            .also { scenario = it }
    }

    /**
     * Substring matching is used because labels carry icons or extra words around the text looked
     * for.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }
    /**
     * A title may appear in more than one node, so the first match is tapped.
     */
    private fun tap(text: String) = rule.onAllNodesWithText(text, substring = true).onFirst().performClick()
    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Config(qualifiers = "w960dp-h540dp-land-television-notouch")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the bounds below
    @Test fun onATvItOpensOnTheVaultWithTheUpdateChipAndSaysItStarted() {
        launch(tv = true)
        waitFor("NEW ARRIVALS")
        waitFor("UPDATE READY v0.9")
        // The chip at the top end leaves the header's buttons whole, so the remote reaches them.
        val chip = rule.onNodeWithText("UPDATE READY", substring = true).fetchSemanticsNode().boundsInRoot
        // Each header button is checked against the chip's bounds, and the button's label is the
        // message if they overlap.
        for (button in listOf("🔍 SEARCH", "ASPECT: AUTO", "★ CLUB")) {
            assertFalse(button, rule.onNodeWithText(button).fetchSemanticsNode().boundsInRoot.overlaps(chip))
        }
        // The app_start event reaches the stub some time after launch, so the event log is polled
        // instead of read once.
        rule.waitUntil(10_000) { Stub.log().getJSONArray("events").toString().contains("\"title\":\"app_start\"") }
    }

    @Test fun onAPhoneSearchAndBackReturnToTheVault() {
        val scenario = launch()
        waitFor("NEW ARRIVALS")
        tap("🔍")
        waitFor("SEARCH THE VAULT")
        back(scenario)
        waitFor("NEW ARRIVALS")
        assertTrue(!shows("SEARCH THE VAULT"))
    }

    @Test fun aSeriesEpisodePlaysAndClosingThePlayerReturnsToTheSeries() {
        val scenario = launch()
        waitFor("TV BOX SETS")
        tap("TV BOX SETS")
        waitFor("TWIN PEAKS")
        tap("TWIN PEAKS")
        tap("TWIN PEAKS")
        waitFor("VHS MULTI-TAPE BOX SET")
        tap("Pilot")
        // The player first shows the rewind text, so its appearance marks that the player has
        // opened.
        waitFor("FORGOT TO REWIND")
        back(scenario)
        // Back from an episode must land on the series screen, not on the vault.
        waitFor("VHS MULTI-TAPE BOX SET")
    }

    @Test fun aMoviePlayerClosesToTheVault() {
        val scenario = launch()
        waitFor("PREDATOR")
        tap("PREDATOR")
        tap("PREDATOR")
        waitFor("FORGOT TO REWIND")
        back(scenario)
        waitFor("NEW ARRIVALS")
    }

    @Test fun thePreviewRewindExtraOpensTheRewindScreen() {
        launch(previewRewind = true)
        waitFor("FORGOT TO REWIND")
        // The preview extra alone brings up the rewind screen with a title on it, without any tape
        // being tapped.
        waitFor("BEETLEJUICE")
    }
}
