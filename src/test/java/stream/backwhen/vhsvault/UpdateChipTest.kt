/*
 * Checks the update chip against the stub's release. Once the download finishes, the chip shows
 * the version and a hint that depends on whether the device is a touch phone or a TV. It stays
 * hidden and deletes its file when the hash doesn't match. Clicking it first asks for permission
 * to install unknown apps, then hands the downloaded file to the installer. touchscreen() sets the
 * device features before content is composed, and chip() waits up to 10 s for the chip text
 * because the download runs over a real socket.
 */
package stream.backwhen.vhsvault

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UpdateChipTest {
    @OptIn(ExperimentalTestApi::class) @get:Rule val rule = createComposeRule(object : MainThreadTestDispatcher() {})

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so the path is built from the cache directory each time it is read.
     */
    private val chipFile get() = File(app.cacheDir, "update/VHSVault.apk")

    /**
     * Runs before every test; start() returns at once when the stub already answers.
     */
    @Before fun stub() = Stub.start()

    private fun touchscreen(touch: Boolean) = shadowOf(app.packageManager).apply {
        setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, touch)
        setSystemFeature(PackageManager.FEATURE_LEANBACK, !touch)
    }

    /** Composes the chip and waits until the downloaded update shows it. */
    private fun chip() {
        rule.setContent { UpdateChip() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("UPDATE READY", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "television-notouch")
    fun onTvTheChipAsksForOkAndTakesFocus() {
        touchscreen(false)
        chip()
        // On TV the chip takes focus by itself, so OK can act on it.
        rule.onNodeWithText("UPDATE READY v0.9  -  press OK").assertIsFocused()
    }

    @Test
    @Config(qualifiers = "finger")
    fun onAPhoneTheChipAsksForATap() {
        touchscreen(true)
        chip()
        rule.onNodeWithText("UPDATE READY v0.9  -  tap to install").assertExists()
    }

    @Test
    @Config(qualifiers = "finger")
    fun theBannerAndDialogRestartsComposeTheChip() {
        touchscreen(true)
        rule.setContent {
            // Two TapeUpdateAction instances, differing only in their last argument, are invoked
            // directly with this composer; both must end up showing the tap hint, so the wait is
            // for two matching nodes.
            val composer = M.q_2(currentComposer)
            TapeUpdateAction(Y.o_2(Modifier), 0, 0, 0).invoke(composer, 1)
            TapeUpdateAction(Y.o_2(Modifier), 0, 0, 1).invoke(composer, 1)
        }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("UPDATE READY v0.9  -  tap to install").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun aReleaseWhoseHashDoesNotMatchShowsNoChipAndLeavesNoFile() {
        val apk = File("stubs/update/VHSVault-0.9.apk")
        // The release names the stub's real file but gives a sha256 of zeros in place of its hash.
        val release = """{"vault":{"version":"0.9","code":9,"sha256":"${"0".repeat(64)}","file":"${apk.name}"}}"""
        // A stale file from before: the failed download overwrites it, then deletes it.
        chipFile.apply { parentFile!!.mkdirs(); writeText("old") }
        // The replacement server serves this release and the file while the block runs, then the
        // usual stub comes back.
        Stub.replacedBy(mapOf("/release.json" to release, "/${apk.name}" to apk.readText())) {
            rule.setContent { UpdateChip() }
            // Polling for the file's absence shows that the download ran and was rejected, not
            // merely that it hasn't started.
            rule.waitUntil(10_000) { !chipFile.exists() }
            assertTrue(rule.onAllNodesWithText("UPDATE READY", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    @Config(qualifiers = "finger")
    fun clickingAsksForUnknownSourcesThenHandsTheFileToTheInstaller() {
        touchscreen(true)
        chip()
        val pm = shadowOf(app.packageManager)
        // With installs not allowed, the click opens the app's unknown-sources settings page
        // instead of the installer.
        pm.setCanRequestPackageInstalls(false)
        rule.onNodeWithText("UPDATE READY", substring = true).performClick()
        // nextStartedActivity takes the oldest intent started since the last read, so each read
        // sees the intent from the click just before it.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals(Uri.parse("package:stream.backwhen.vhsvault"), settings.data)

        pm.setCanRequestPackageInstalls(true)
        rule.onNodeWithText("UPDATE READY", substring = true).performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file is shared through a content URI under the app's updates authority, with read
        // permission granted to the receiver.
        assertEquals("content://stream.backwhen.vhsvault.updates/update/VHSVault.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
