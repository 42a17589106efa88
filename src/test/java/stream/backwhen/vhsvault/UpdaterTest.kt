/*
 * Runs the updater's release check and download against the stub. The stub's release counts as
 * newer and downloads into the cache with its hash verified, a release with code 8 counts as no
 * update, and a wrong hash makes download return null and delete the file.
 */
package stream.backwhen.vhsvault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdaterTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Before fun stub() = Stub.start()

    @Test fun aNewerReleaseDownloadsWithItsHashChecked() {
        // The !! fails the test at once if the stub's release isn't taken as an update.
        val info = Updater.check()!!
        assertEquals(listOf<Any>("0.9", 9), listOf(info.version, info.code))
        val file = Updater.download(ctx, info)!!
        assertEquals(File(ctx.cacheDir, "update/VHSVault.apk"), file)
        // The downloaded file reads back as the same text as the file the stub serves.
        assertEquals(File("stubs/update/${info.file}").readText(), file.readText())
    }

    @Test fun codeEightOrLessIsNoUpdate() {
        val release = """{"vault":{"version":"0.8","code":8,"sha256":"00","file":"x.apk"}}"""
        assertNull(Stub.replacedBy(mapOf("/release.json" to release)) { Updater.check() })
    }

    @Test fun aHashMismatchDeletesTheFile() {
        val info = Updater.check()!!
        // The same release with only its hash replaced by zeros.
        assertNull(Updater.download(ctx, Updater.Info(info.version, info.code, "0".repeat(64), info.file)))
        assertFalse(File(ctx.cacheDir, "update/VHSVault.apk").exists())
    }
}
