/*
 * Composes the tape artwork components on their own and checks their text and their focus and
 * click callbacks. It also checks that the studio printed on a spine follows a hash of the item
 * and that the backdrop composes with stars on or off. deviceProfile() sets the touchscreen and
 * leanback features through Robolectric's package manager before composing, then reads the profile
 * remembered in composition. Each profile test states its screen size with a Config qualifier.
 */
package stream.backwhen.vhsvault

import android.content.pm.PackageManager
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TapeArtTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Nine names, matching the % 9 in studioByHash; shownStudio() expects exactly one of them on
     * screen and fails if none or several show.
     */
    private val studios = listOf("BLOCKBUSTER", "TOUCHSTONE", "MGM/UA", "UNIVERSAL", "20TH FOX", "CAROLCO", "WARNER BROS",
        "CANNON", "COLUMBIA")
    private val roadHouse = ShelfItem(id = "t1", title = "Road House", year = 1989, type = "movie")

    /** The studio the spine on screen shows. */
    private fun shownStudio() = studios.single { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Sums the two hashes, takes the absolute value and indexes by the remainder: a sum of -20
     * gives 20 % 9 = 2, the third name.
     */
    private fun studioByHash(item: ShelfItem) = studios[Math.abs(item.title.hashCode() + item.id.hashCode()) % 9]

    @Test
    fun spineShowsStudioAndTitleAndReportsFocusAndClick() {
        var focused = 0
        var clicked = 0
        rule.setContent {
            VhsSpine(roadHouse, onClick = { clicked++ }, onFocus = { focused++ }, modifier = Modifier.testTag("spine"))
        }
        rule.onNodeWithText("ROAD HOUSE").assertExists()
        assertEquals(studioByHash(roadHouse), shownStudio())
        rule.onNodeWithTag("spine").requestFocus()
        // One focus request gives exactly one onFocus call.
        rule.runOnIdle { assertEquals(1, focused) }
        rule.onNodeWithTag("spine").performClick()
        rule.runOnIdle { assertEquals(1, clicked) }
    }

    @Test
    fun studioLookFollowsTheItemHash() {
        // Tries ids t2, t3 and so on until one lands on a different studio, so the test doesn't
        // depend on a particular hash value.
        val other = generateSequence(2) { it + 1 }.map { roadHouse.copy(id = "t$it") }
            .first { studioByHash(it) != studioByHash(roadHouse) }
        var item by mutableStateOf(roadHouse)
        rule.setContent { VhsSpine(item) }
        val first = shownStudio()
        // Changing the state recomposes the same spine, which checks that the studio is derived
        // again from the new item rather than fixed at the first composition.
        rule.runOnIdle { item = other }
        val second = shownStudio()
        // Switching back must restore the first studio.
        rule.runOnIdle { item = roadHouse }
        assertEquals(first, shownStudio())
        assertNotEquals(first, second)
        assertEquals(studioByHash(other), second)
    }

    @Test
    fun tapeShowsTitleAndYear() {
        rule.setContent { VhsTape(roadHouse) }
        rule.onNodeWithText("ROAD HOUSE").assertExists()
        rule.onNodeWithText("[1989]").assertExists()
    }

    @Test
    fun backdropComposesWithAndWithoutStars() {
        var stars by mutableStateOf(true)
        rule.setContent { SynthwaveBackdrop(Modifier.size(320.dp, 200.dp).testTag("backdrop"), stars) }
        rule.onNodeWithTag("backdrop").assertExists()
        // Turning the stars off recomposes the backdrop; the test only checks that it stays on
        // screen.
        rule.runOnIdle { stars = false }
        rule.onNodeWithTag("backdrop").assertExists()
    }

    private fun deviceProfile(touchscreen: Boolean, leanback: Boolean): DeviceProfile {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager)
        pm.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, touchscreen)
        pm.setSystemFeature(PackageManager.FEATURE_LEANBACK, leanback)
        lateinit var profile: DeviceProfile
        // The profile is captured from inside composition, and runOnIdle returns it once
        // composition has run.
        rule.setContent { profile = rememberDeviceProfile() }
        return rule.runOnIdle { profile }
    }

    /**
     * A 400 dp wide touchscreen without leanback must be compact.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun smallTouchScreenIsCompact() = assertTrue(deviceProfile(touchscreen = true, leanback = false).compact)

    /**
     * A 960×540 dp leanback screen without touch is neither compact nor touch.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp")
    fun televisionIsNotCompact() = deviceProfile(touchscreen = false, leanback = true).let {
        assertFalse(it.compact)
        assertFalse(it.touch)
    }
}
