/*
 * Drives the club dialog inside VhsVaultHome on a simulated TV, with the stub answering the verify
 * call. openClubAndType marks the device as leanback, composes the home screen, opens the dialog
 * and types a code. Each test then submits the code by Enter or ACTIVATE, waits for the resulting
 * text and checks which member ClubManager has stored. Without a replacedBy block, the verify call
 * comes back with the offline refusal. Inside one, it gets the accepting VALID reply.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-notouch")
class ClubDialogTest {
    /**
     * The custom dispatcher keeps effects, and the recompositions they set off, on the main
     * thread, where the assertions read the tree.
     */
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createComposeRule(object : MainThreadTestDispatcher() {})
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Before fun stub() = Stub.start()

    /**
     * The accepting reply: its memberNumber feeds the MEMBER #1987 labels, and its id is what
     * ClubManager keeps.
     */
    private val VALID = """{"valid":true,"memberNumber":1987,"name":"Marty","tier":"Gold","id":"VV-1987"}"""

    /**
     * This counts matches instead of asserting, so it can be polled and can return false without
     * failing the test.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * The answer to a submit arrives asynchronously, so its text is polled for, for up to ten
     * seconds.
     */
    private fun waitFor(text: String) = rule.waitUntil(timeoutMillis = 10_000) { shown(text) }

    /** Opens the vault on a TV, then the club dialog from its club button, and types [code]. */
    private fun openClubAndType(code: String) {
        // The feature is set before composing, so the screen is built as it would be on a TV.
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        rule.setContent { VhsVaultHome(onSearch = {}, onItemPlayed = { _, _, _, _, _ -> }, onSeriesTapped = {}) }
        rule.onNodeWithText("★ CLUB").performClick()
        rule.onNodeWithText("ENTER YOUR MEMBER ID").assertExists()
        rule.onNodeWithText("ACTIVATE").assertExists()
        // hasSetTextAction matches the dialog's one editable field, and onNode fails if more than
        // one node matches.
        rule.onNode(hasSetTextAction()).performTextInput(code)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun enterOnTheFieldAsksTheServerAndItsRefusalShowsAndKeepsNoMember() {
        openClubAndType("VV-1234")
        // The field must still hold focus after typing, so that Enter reaches it as a remote's key
        // would.
        rule.onNode(hasSetTextAction()).assertIsFocused().performKeyInput { pressKey(Key.Enter) }
        waitFor("CLUB SERVER OFFLINE: membership can't be verified here")
        // After a refusal, nothing is stored and ACTIVATE stays on screen for another try.
        assertNull(ClubManager.getMember(ctx))
        rule.onNodeWithText("ACTIVATE").assertExists()
    }

    @Test
    fun theFreePassShowsTheQuoteWithoutAskingTheServer() {
        openClubAndType("VV-FREE-PASS")
        // A server that takes every code: the pass still keeps no member, so it was never asked.
        Stub.replacedBy(mapOf("/api/club/verify" to VALID)) {
            rule.onNodeWithText("ACTIVATE").performClick()
            waitFor("“Get ya own, ya filthy animal!”")
        }
        assertNull(ClubManager.getMember(ctx))
    }

    @Test
    fun aValidCodeKeepsTheMemberAndLogoutForgetsIt() {
        // The code is typed in lower case. The stored id comes from the reply, so this shows only
        // that lower case is accepted.
        openClubAndType("vv-1987")
        Stub.replacedBy(mapOf("/api/club/verify" to VALID)) {
            rule.onNodeWithText("ACTIVATE").performClick()
            waitFor("★ MEMBER #1987")
        }
        assertEquals("VV-1987", ClubManager.getMember(ctx)?.id)
        // shown is used here because onNodeWithText fails when no node matches, and ACTIVATE is
        // expected to be gone once a member is kept.
        assertEquals(false, shown("ACTIVATE"))
        rule.onNodeWithText("★ MEMBER #1987").performClick()
        rule.onNodeWithText("Marty").assertExists()
        rule.onNodeWithText("MEMBER #1987").assertExists()
        // LOGOUT must return the dialog to code entry, forget the member and bring back the plain
        // CLUB button.
        rule.onNodeWithText("LOGOUT").performClick()
        rule.onNodeWithText("ENTER YOUR MEMBER ID").assertExists()
        assertNull(ClubManager.getMember(ctx))
        rule.onNodeWithText("★ CLUB").assertExists()
    }
}
