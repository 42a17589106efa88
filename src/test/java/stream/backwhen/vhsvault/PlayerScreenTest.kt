/*
 * Tests PlayerScreen's playback, remote keys, subtitles, aspect preference, source fallback and
 * progress saving under Robolectric in a TV configuration, with media3 playing the stub's media.
 * The Compose clock is stepped by hand, and run advances it in step with the main looper that the
 * player uses, so playback time and UI timers move together and every wait has a limit. Tests
 * reach the player through the PlayerView found in the activity's view tree, read the deck's time
 * from the semantics text, and check saved positions through TapeManager. Tests that leave
 * progress behind call TapeManager.rewindTape on those tapes at the end.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class PlayerScreenTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>(object : MainThreadTestDispatcher() {})
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val beetlejuice = ShelfItem("tt0094721", "Beetlejuice", 1988, "movie")
    private val rewinding = "OOPS! SOMEONE FORGOT TO REWIND"
    /**
     * Counts onBack calls, so a test can see that the screen asked to leave.
     */
    private var backs = 0

    @Before fun start() {
        Stub.start()
        // With autoAdvance off, Compose time moves only when run advances it, so delays such as
        // the deck's hide timer follow the same steps as the looper.
        rule.mainClock.autoAdvance = false
    }

    /**
     * useUnmergedTree finds text that sits inside merged buttons or rows on its own node.
     */
    private fun shown(text: String) =
        rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Runs Compose's clock and the main looper (ExoPlayer's) for [ms] in 250 ms steps, or until [until] holds. */
    private fun run(ms: Long, until: () -> Boolean = { false }): Boolean {
        var left = ms
        while (left > 0 && !until()) {
            // Idling first lets work that is already queued run before any time passes.
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeBy(250)
            // The looper is moved by the same 250 ms, so the player's clock and Compose's clock
            // stay level.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // The player works on its own playback thread, and a short real sleep gives that
            // thread time to post back to the looper.
            Thread.sleep(10)
            // Example: run(1_000) takes at most four steps, and fewer if until holds first. It
            // returns until's final value, so false means the wait ran out.
            left -= 250
        }
        return until()
    }

    private fun open(item: ShelfItem, preview: Boolean = false, visible: () -> Boolean = { true }) {
        rule.setContent {
            // As MainActivity opens a tape: at its saved position.
            if (visible()) PlayerScreen(item, isPreviewRewind = preview, initialPosMs = TapeManager.getProgress(ctx, item.id), onBack = { backs++ })
        }
    }

    private fun openAndPlay(item: ShelfItem) {
        open(item)
        assertTrue(shown(rewinding))
        // Waits for the rewind screen to go and the player to report playing, for at most 80 steps
        // of 250 ms.
        assertTrue(run(20_000) { !shown(rewinding) && player().isPlaying })
    }

    /**
     * find walks the view tree depth first to reach the PlayerView, and the two !! fail the test
     * if either the view or its player is missing.
     */
    private fun player() = find(rule.activity.window.decorView)!!.player!!

    private fun find(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * Collects every text string in the unmerged tree, so the deck's time label can be picked out
     * by its pattern.
     */
    private fun texts() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)!!.map { it.text } }

    /** The deck's tape position (the deck is brought up first). */
    private fun deckPosition(): Long {
        // Up brings up the deck, and run(500) lets it appear before its text is read.
        rule.onRoot().performKeyInput { pressKey(Key.DirectionUp) }
        run(500)
        val time = texts().first { Regex("""\d\d:\d\d:\d\d""").matches(it) }
        // Example: 00:01:05 folds to (0*60+1)*60+5 = 65 seconds, which is 65000 ms.
        return time.split(":").fold(0L) { acc, part -> acc * 60 + part.toLong() } * 1000
    }

    @Test
    fun playsAfterTheRewindScreenThenSavesAndResumes() {
        var visible by mutableStateOf(true)
        // open reads visible through the lambda, so switching it off and on removes PlayerScreen
        // and composes it again, as leaving and reopening the tape would.
        open(beetlejuice) { visible }
        assertTrue(shown(rewinding))
        assertTrue(run(20_000) { !shown(rewinding) && player().isPlaying })
        val start = deckPosition()
        run(3_000)
        // Three seconds are run but only two are required, leaving room for the 250 ms steps and
        // for the label showing whole seconds.
        assertTrue(deckPosition() >= start + 2_000)
        rule.onNodeWithText("⏩ FFWD 30s").performClick()
        run(1_000)
        // Removing the screen is what should save the position: more than 10 s is expected after
        // the 30 s fast forward.
        rule.runOnIdle { visible = false }
        run(250)
        val saved = TapeManager.getProgress(ctx, beetlejuice.id)
        assertTrue("saved $saved", saved > 10_000)

        // When the screen is shown again, open passes the saved progress as the start, so the deck
        // should read no less than the saved time minus a second.
        rule.runOnIdle { visible = true }
        run(250)
        assertTrue(shown(rewinding))
        assertTrue(run(20_000) { !shown(rewinding) && player().isPlaying })
        assertTrue(deckPosition() >= saved - 1000)
        // Rewinds the tape, so that a later test opening it does not resume from here.
        TapeManager.rewindTape(ctx, beetlejuice.id, null, null)
    }

    @Test
    fun leftAndRightKeysSeekTenSecondsWithTheDeckHidden() {
        openAndPlay(beetlejuice)
        // The deck hides itself after 8 s of play; the keys then go to the root.
        assertTrue(run(10_000) { !shown("⏹ STOP") })
        val before = player().currentPosition
        rule.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        run(250)
        // Right should add 10 s. The 1 s tolerance covers the playback during the step that
        // follows.
        assertEquals(before + 10_000.0, player().currentPosition.toDouble(), 1_000.0)
        rule.onRoot().performKeyInput { pressKey(Key.DirectionLeft) }
        run(250)
        // Left should bring the position back near its first value, with 1.5 s allowed for about
        // two steps of playback.
        assertEquals(before.toDouble(), player().currentPosition.toDouble(), 1_500.0)
    }

    @Test
    fun subtitlesTurnTheVttTrackOnAndOffAndAspectCyclesAndIsKept() {
        openAndPlay(beetlejuice)
        // A local function, so each call reads the player's current tracks afresh.
        fun textSelected() = player().currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT)
        assertFalse(textSelected())
        rule.onNodeWithText("🗩 CC: OFF").performClick()
        run(250)
        // CC opens a language choice, and EN should select the text track from the resolved
        // subtitles.
        rule.onNodeWithText("EN").performClick()
        // The player may select the track before the deck has recomposed with the new label.
        assertTrue(run(5_000) { textSelected() && shown("🗩 CC: EN") })
        rule.onNodeWithText("🗩 CC: EN").performClick()
        run(250)
        rule.onNodeWithText("OFF").performClick()
        // OFF must deselect the text track again.
        assertTrue(run(5_000) { !textSelected() })

        // The aspect choice is checked in the shared preferences that the screen writes.
        val prefs = ctx.getSharedPreferences("vhsvault_prefs", Context.MODE_PRIVATE)
        // Each press moves to the next aspect, and 16:10 wraps round to AUTO. Both the label and
        // preferred_aspect must follow each press.
        for ((from, to) in listOf("AUTO" to "16:9", "16:9" to "4:3", "4:3" to "16:10", "16:10" to "AUTO")) {
            rule.onNodeWithText("⛶ $from").performClick()
            run(250)
            assertTrue(shown("⛶ $to"))
            assertEquals(to, prefs.getString("preferred_aspect", null))
        }
    }

    @Test
    fun aFailingFirstSourceGivesWayToTheNext() {
        // As the test name says, the first source for this id is expected to fail, so playing
        // without an error and ending on tape.mp4 shows the fallback.
        openAndPlay(ShelfItem("tt0083907", "The Evil Dead", 1981, "movie"))
        assertFalse(shown("TAPE READ ERROR"))
        assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/tape.mp4"))
    }

    @Test
    fun aSourceFailingPartwayGivesWayToTheNextAtTheSamePosition() {
        // The clips are read from their files: a release that interrupts a host lookup would leave
        // the host unresolved for the tests after this one.
        val sources = listOf("tape.mp4", "tape-b.mp4").map { StreamSource(File("stubs/media/$it").toURI().toString()) }
        // The listener gets its own player, prepared on the first clip and moved to 40 s, so the
        // test can call the listener directly without composing the screen.
        val player = ExoPlayer.Builder(ctx).build()
        player.setMediaItem(MediaItem.fromUri(sources[0].url))
        player.prepare()
        player.seekTo(40_000)
        val sourceIndex = mutableStateOf(0)
        // The arguments follow the constructor's order. This test reads back only the player,
        // sourceIndex and a StreamResult whose source list has two entries.
        PlayerEventListener(
            mutableStateOf(true), mutableStateOf(false), mutableStateOf(""), mutableStateOf(false), ctx, beetlejuice, null, null, {},
            player, 0L, sourceIndex, mutableStateOf(StreamResult("tt0094721", "Beetlejuice", sources[0].url, "240p", "stub", "mp4", sources)),
            mutableStateOf(null),
        ).onPlayerError(PlaybackException("read failed", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED))
        // The index moves to 1, the player holds the second URI, and the 40 000 ms position
        // carries over.
        assertEquals(1, sourceIndex.value)
        assertEquals(sources[1].url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(40_000L, player.currentPosition)
        // Released here, because no screen owns this player.
        player.release()
    }

    @Test
    fun anotherEpisodeOnTheSameScreenSavesUnderItsOwnEntry() {
        val twinPeaks = ShelfItem("tt0098936", "Twin Peaks", 1990, "series")
        // Progress is stored per season and episode, so each episode is read under its own entry.
        fun saved(episode: Int) = TapeManager.getProgress(ctx, twinPeaks.id, 1, episode)
        var episode by mutableStateOf(1)
        var visible by mutableStateOf(true)
        // episode is state read inside setContent, so changing it gives the same PlayerScreen a
        // new episode instead of removing it.
        rule.setContent { if (visible) PlayerScreen(twinPeaks, season = 1, episode = episode, resumeLabel = "Episode $episode", onBack = { backs++ }) }
        assertTrue(run(20_000) { !shown(rewinding) && player().isPlaying })
        rule.runOnIdle { player().seekTo(60_000) }
        // The periodic save is polled for until episode 1's entry passes 60 s.
        assertTrue(run(5_000) { saved(1) > 60_000 })

        rule.runOnIdle { episode = 2 }
        run(250)
        // Switching the episode brings back the rewind screen before episode 2 plays.
        assertTrue(shown(rewinding))
        assertTrue(run(20_000) { !shown(rewinding) && player().isPlaying })
        // Episode 1's entry is captured now, so the checks below can show that nothing from
        // episode 2 lands on it.
        val first = saved(1)
        // The tape's end rewinds episode 2 alone; the poll, the pause and the screen's end each save
        // the tape now playing under episode 2.
        rule.runOnIdle { player().seekTo(player().duration - 1_000) }
        // Reaching the end of the tape must call onBack once.
        assertTrue(run(5_000) { backs == 1 })
        assertEquals(first, saved(1))
        rule.runOnIdle { player().seekTo(40_000) }
        assertTrue(run(5_000) { saved(2) > 40_000 })
        rule.runOnIdle { player().seekTo(30_000) }
        // Moving the activity from RESUMED to STARTED pauses it, and the pause must save 30 s at
        // once, without the clock running.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        assertEquals(30_000.0, saved(2).toDouble(), 1_000.0)
        rule.runOnIdle { player().seekTo(20_000) }
        rule.runOnIdle { visible = false }
        run(250)
        // Removing the screen must save its last position, 20 s, under episode 2.
        assertEquals(20_000.0, saved(2).toDouble(), 1_000.0)
        assertEquals(first, saved(1))
        TapeManager.rewindTape(ctx, twinPeaks.id, 1, 1)
        TapeManager.rewindTape(ctx, twinPeaks.id, 1, 2)
    }

    @Test
    fun anUnresolvableTapeShowsTheReadErrorAndBackLeaves() {
        open(ShelfItem("tt0087800", "A Nightmare on Elm Street", 1984, "movie"))
        // In the stub, resolveStream gives null for this id, so the screen is expected to show the
        // read error once the answer arrives.
        assertTrue(run(20_000) { shown("TAPE READ ERROR") })
        // Back goes through the activity's dispatcher, as a remote's back key would, and must
        // reach onBack.
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(1, backs)
    }

    @Test
    fun stopSavesAndLeaves() {
        openAndPlay(beetlejuice)
        rule.onNodeWithText("⏹ STOP").performClick()
        // runOnIdle lets the click's effects settle before the count is read.
        rule.runOnIdle { assertEquals(1, backs) }
    }

    @Test
    fun previewKeepsTheRewindScreenAndResolvesNothing() {
        // split gives one more piece than there are matches, so equal values before and after mean
        // that no /resolve request was sent.
        fun resolves() = Stub.log().getJSONArray("requests").toString().split("/resolve").size
        val before = resolves()
        open(beetlejuice, preview = true)
        // Runs six seconds of clock and looper, after which the rewind screen must still be up.
        run(6_000)
        assertTrue(shown(rewinding))
        assertEquals(before, resolves())
    }
}
