/*
 * Launches the app's main activity under Robolectric in a TV or phone configuration taken from
 * system properties. It then replays a space-separated list of steps and, after each one, saves a
 * screenshot and a dump of the text on screen. start() sets qualifiers, system features and touch
 * mode before the launch, because the activity reads them when it starts. perform() dispatches
 * each step and ends with settle(), which moves real time, the main looper and the compose clock
 * together, and record() then writes files named after the step's index. The output folder is
 * wiped and recreated when the class is instantiated, so each run leaves only its own files.
 */
package stream.backwhen.vhsvault

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host of the README's start command, not a test (the default test run leaves it out): it opens
 * MainActivity as a TV or a phone (-Dprofile=tv|phone, -Dpreview_rewind=true), performs the steps of
 * -Dsteps (a key such as DPAD_DOWN or BACK, tap:TEXT, type:TEXT, wait:SECONDS) and after each writes
 * a screenshot and the text on screen to target/run/.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Composition effects run in this context; the rule is empty because ActivityScenario launches
     * the activity, not the rule.
     */
    @get:Rule val rule = createEmptyComposeRule(object : MainThreadTestDispatcher() {})
    private val out = File("target/run").apply { deleteRecursively(); mkdirs() }

    @Test fun start() {
        // Any profile value other than "phone", including none, gives the TV setup.
        val tv = System.getProperty("profile", "tv") != "phone"
        RuntimeEnvironment.setQualifiers(if (tv) "w960dp-h540dp-land-television-notouch" else "w780dp-h360dp-land-finger")
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Leanback and touchscreen are set as opposites, so the app sees exactly one of a TV or a
        // touch device.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", tv)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", !tv)
        // A TV is driven by keys, so it is not in touch mode: the app's views can take focus.
        if (tv) InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        Stub.start()
        val intent = Intent(app, MainActivity::class.java).putExtra("preview_rewind", System.getProperty("preview_rewind") == "true")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val steps = listOf("wait:3") + System.getProperty("steps", "").split(' ').filter { it.isNotBlank() }
            // The leading three-second wait lets the first screen load before anything is pressed;
            // with no steps property only that wait runs, and it is recorded as 00-wait_3.
            steps.forEachIndexed { n, step ->
                perform(scenario, step)
                // The index is zero-padded to two digits, and every character outside letters,
                // digits, underscore, dot and dash becomes an underscore, so step 1 "tap:A&B" is
                // saved as 01-tap_A_B.png and .txt.
                record(scenario, "%02d-%s".format(n, step.replace(Regex("[^A-Za-z0-9_.-]"), "_")))
            }
        }
    }

    private fun perform(scenario: ActivityScenario<MainActivity>, step: String) {
        // Splits at the first colon only, so a text argument may itself contain colons; a bare key
        // such as DPAD_DOWN gets an empty argument.
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        // Verbs match case-sensitively. wait:1.5 settles for 1500 ms, tap clicks the first node
        // whose text contains the argument ignoring case, and type enters text into the first
        // editable node. BACK goes through the back dispatcher rather than as a key press.
        when (verb) {
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            "tap" -> rule.onAllNodes(hasText(arg, substring = true, ignoreCase = true))[0].performClick()
            "type" -> rule.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
            "BACK" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            else -> {
                // Any other verb is taken as a key name: DPAD_DOWN becomes KEYCODE_DPAD_DOWN, and
                // a name the platform doesn't know stops the run with the step in the message.
                val code = KeyEvent.keyCodeFromString("KEYCODE_$verb")
                require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown step $step" }
                rule.onRoot().performKeyInput { pressKey(Key(code)) }
            }
        }
        // Each step is followed by half a second of settling, so its effect shows in the
        // recording.
        settle(500)
    }

    /** Lets [ms] of the app's time pass, with real time for its network calls. */
    private fun settle(ms: Long) {
        // Runs in 100 ms slices and drops any remainder: 250 ms gives two slices (200 ms), and
        // under 100 ms gives none, leaving only the final idle wait.
        repeat((ms / 100).toInt()) {
            // The real sleep gives the stub's replies, which arrive on other threads, time to come
            // in before the looper and the compose clock move on.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeBy(100)
        }
        rule.waitForIdle()
    }

    private fun record(scenario: ActivityScenario<MainActivity>, name: String) {
        scenario.onActivity {
            val view = it.window.decorView
            // Draws the window's decor view at its current size into a full-colour bitmap and
            // saves it as a lossless PNG.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { png -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, png) }
        }
        val texts = mutableListOf<String>()
        // Visits the unmerged semantics tree depth-first. A focused node gets a [focused:] line
        // before its own text, and editable text is wrapped in brackets.
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.Focused) == true) texts += "[focused:]"
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        File(out, "$name.txt").writeText(texts.joinToString("\n") + "\n")
        // The same text also goes to standard output on one line, separated by bars.
        println("start: $name: ${texts.joinToString(" | ")}")
    }
}
