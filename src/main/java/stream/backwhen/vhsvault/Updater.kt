/*
 * Fetches a remote release description, downloads the named package into the cache while hashing
 * it, and passes a matching file to the system installer. check yields an Info only when the
 * remote code is above 8, download returns its file only if the SHA-256 equals Info.sha256, and
 * install takes that file. Both network methods turn any failure into null through runCatching.
 * The top-level functions below connect these steps to UI callbacks.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import M.run
import androidx.compose.ui.focus.FocusState
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object Updater {
    /**
     * Filled from the "vault" object of release.json; file is a path appended to BASE_URL.
     */
    class Info(
        val version: String,
        val code: Int,
        val sha256: String,
        val file: String
    )

    private const val BASE_URL = "https://updates.example/"

    /**
     * A network error, a missing "vault" object or a missing string field all end as null through
     * getOrNull.
     */
    fun check(): Info? = runCatching {
        val conn = (URL(BASE_URL + "release.json").openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 8000
        }
        
        try {
            val json = conn.inputStream.bufferedReader().use { it.readText() }
            val vault = JSONObject(json).getJSONObject("vault")
            
            // A missing code becomes 0, which fails the check below and returns null.
            val remoteCode = vault.optInt("code", 0)
            if (remoteCode > 8) {
                Info(
                    version = vault.getString("version"),
                    code = remoteCode,
                    sha256 = vault.getString("sha256"),
                    file = vault.getString("file")
                )
            } else null
        } finally {
            // Runs in finally, so the connection is closed after parse errors too.
            conn.disconnect()
        }
    }.getOrNull()

    fun download(ctx: Context, info: Info): File? = runCatching {
        // The fixed file name means each download overwrites the previous one.
        val dir = File(ctx.cacheDir, "update").apply { mkdirs() }
        val file = File(dir, "VHSVault.apk")
        
        val conn = (URL(BASE_URL + info.file).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10000
            readTimeout = 30000
        }

        // The hash is updated with the same bytes that are written, so the file never has to be
        // read a second time.
        val digest = MessageDigest.getInstance("SHA-256")
        try {
            conn.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE * 4)
                    var n: Int
                    // read returns -1 at end of stream, which ends the loop; a read of 0 bytes
                    // writes nothing.
                    while (input.read(buffer).also { n = it } >= 0) {
                        digest.update(buffer, 0, n)
                        output.write(buffer, 0, n)
                    }
                }
            }
        } finally {
            conn.disconnect()
        }

        // Each byte becomes two lowercase hex characters, giving 64 characters that are compared
        // without regard to case.
        val sha256 = digest.digest().joinToString("") { String.format("%02x", it) }
        if (sha256.equals(info.sha256, ignoreCase = true)) {
            file
        } else {
            // A file whose hash does not match is deleted, so the caller gets null rather than an
            // unverified file.
            file.delete()
            null
        }
    }.getOrNull()

    fun install(ctx: Context, f: File) {
        // On Android 8.0 and later, without permission to install packages, this opens the
        // settings page and returns, so install must be called again once the user has allowed it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !ctx.packageManager.canRequestPackageInstalls()
        ) {
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${ctx.packageName}")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
            return
        }

        // FileProvider throws if no provider with this authority and a path covering the cache
        // file is declared.
        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".updates", f)

        // The read grant lets the installer open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        ctx.startActivity(intent)
    }
}

// Restarts UpdateChip with the modifier it was composed with.
fun restartUpdateBanner(modifier: Y.o_2, changed: Int, defaults: Int, composer: M.m_2, forced: Int): Any {
    (composer as M.q_2).run { UpdateChip(modifier.m) }
    return Unit
}

// No update dialog exists: the chip is what offers the update, so its restart is the chip's.
fun restartUpdateDialog(modifier: Y.o_2, changed: Int, defaults: Int, composer: M.m_2, forced: Int): Any =
    restartUpdateBanner(modifier, changed, defaults, composer, forced)

// The chip's click: hands the downloaded file of the (Info, File) pair to the installer.
fun installUpdate(ctx: Context, update: Pair<*, *>): Any {
    // The cast throws if the pair's second value is not a File.
    Updater.install(ctx, update.second as File)
    return Unit
}

// The chip's focus listener: keeps its focused state current.
fun onFocusChanged(focused: M.e0_2, state: FocusState): Any {
    focused.value = state.isFocused
    return Unit
}
