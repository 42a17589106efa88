/*
 * Composes SearchScreen on its own, with callbacks that record back presses, played items and
 * tapped series, then types queries and checks both the spines shown and the stub's request log.
 * searched waits for the request and for the loading text to go, so the checks that follow see
 * settled results. An answer that cannot be read is produced with replacedBy.
 */
package stream.backwhen.vhsvault

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createAndroidComposeRule<ComponentActivity>(object : MainThreadTestDispatcher() {})

    /**
     * Filled by SearchScreen's second and third callbacks: the items it plays and the series it
     * opens.
     */
    private val played = mutableListOf<ShelfItem>()
    private val tapped = mutableListOf<ShelfItem>()
    private var backs = 0

    @Before fun open() {
        Stub.start()
        rule.setContent { SearchScreen({ backs++ }, { played += it }, { tapped += it }) }
    }

    /**
     * The log's requests array as a list of strings, each ending in the request path and its
     * query.
     */
    private fun requests() = Stub.log().getJSONArray("requests").let { a -> List(a.length()) { a.getString(it) } }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The text is replaced instead of added to, so each query stands alone in the field.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    /** Waits until the stub has answered [q] and the screen has left its loading state. */
    private fun searched(q: String) = rule.waitUntil(timeoutMillis = 10_000) {
        // endsWith matches the whole query, so a request for a shorter or longer text does not
        // satisfy the wait.
        requests().any { it.endsWith("/search?q=$q") } && !shown("SCANNING TAPE ARCHIVE...")
    }

    @Test fun typingATitleShowsTheMatchingResultsAsSpines() {
        rule.onNode(hasSetTextAction()).performTextInput("the")
        searched("the")
        // Each title is also the assertion message, so a failure names the title that is missing.
        listOf("BACK TO THE FUTURE", "THE EVIL DEAD", "STAR TREK: THE NEXT GENERATION").forEach { assertTrue(it, shown(it)) }
        assertTrue(!shown("PREDATOR") && !shown("BEETLEJUICE"))
    }

    @Test fun theSearchKeySearchesAgainForTheTextInTheField() {
        type("predator")
        searched("predator")
        // This count lets the wait below require a new request for the same text, sent by the IME
        // action.
        val sent = requests().count { it.endsWith("/search?q=predator") }
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(timeoutMillis = 10_000) { requests().count { it.endsWith("/search?q=predator") } > sent }
        // A separate wait, because the results settle some time after the request is logged.
        rule.waitUntil(timeoutMillis = 10_000) { !shown("SCANNING TAPE ARCHIVE...") && shown("PREDATOR") }
    }

    @Test fun aMovieResultPlaysAndASeriesResultOpens() {
        type("beetle")
        searched("beetle")
        rule.onNodeWithText("BEETLEJUICE").performClick()
        // A movie goes to the play callback.
        rule.runOnIdle { assertEquals(listOf("tt0094721"), played.map { it.id }) }
        type("peaks")
        searched("peaks")
        rule.onNodeWithText("TWIN PEAKS").performClick()
        rule.runOnIdle {
            // A series goes to the series callback and adds nothing to played.
            assertEquals(listOf("tt0098936"), tapped.map { it.id })
            assertEquals(1, played.size)
        }
    }

    @Test fun aBlankQueryShowsNothingAndSendsNoRequest() {
        type("peaks")
        searched("peaks")
        type("   ")
        // The earlier results must clear once the query turns blank.
        rule.waitUntil(timeoutMillis = 10_000) { !shown("TWIN PEAKS") }
        // The stub may serve other test runs too, so this looks for a blank query rather than counting.
        assertTrue(requests().none { it.contains("/search?") && URLDecoder.decode(it.substringAfter("q=", ""), "UTF-8").isBlank() })
    }

    @Test fun aQueryThatMatchesNothingShowsNoResults() {
        type("peaks")
        searched("peaks")
        type("zzzz")
        searched("zzzz")
        // A query that matches nothing is not an error: neither the old results nor SEARCH ERROR
        // may show.
        assertTrue(!shown("TWIN PEAKS"))
        assertTrue(!shown("SEARCH ERROR"))
    }

    @Test fun anAnswerThatCannotBeReadShowsTheErrorState() {
        // results holds a number where an item is expected, so the answer cannot be read into
        // items and must lead to the error state.
        Stub.replacedBy(mapOf("/api/vod/search" to """{"results":[1]}""")) {
            type("peaks")
            rule.waitUntil(timeoutMillis = 10_000) { shown("SEARCH ERROR") }
        }
        assertTrue(!shown("TWIN PEAKS"))
    }

    @Test fun backCallsOnBack() {
        // System back comes first, then the on-screen button, and each must raise the count of
        // onBack calls by one.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.runOnIdle { assertEquals(1, backs) }
        rule.onNodeWithText("◀ [BACK]").performClick()
        rule.runOnIdle { assertEquals(2, backs) }
    }
}
