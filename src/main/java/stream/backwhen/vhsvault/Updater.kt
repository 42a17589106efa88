package stream.backwhen.vhsvault

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import fileprovider.RootRegistry
import org.json.JSONObject
import util.Strings
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object Updater {
    class Info(
        val version: String,
        val code: Int,
        val sha256: String,
        val file: String
    )

    private const val BASE_URL = "https://updates.example/"

    /**
     * Any network or parse failure yields null.
     */
    fun check(): Info? = runCatching {
        val conn = (URL(BASE_URL + "release.json").openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 8000
        }
        
        try {
            val json = conn.inputStream.bufferedReader().use { it.readText() }
            val vault = JSONObject(json).getJSONObject("vault")
            
            val remoteCode = vault.optInt("code", 0)
            // Only codes above 8 produce an Info. A missing code reads as 0, which gives null.
            if (remoteCode > 8) {
                Info(
                    version = vault.getString("version"),
                    code = remoteCode,
                    sha256 = vault.getString("sha256"),
                    file = vault.getString("file")
                )
            } else null
        } finally {
            conn.disconnect()
        }
    }.getOrNull()

    fun download(ctx: Context, info: Info): File? = runCatching {
        val dir = File(ctx.cacheDir, "update").apply { mkdirs() }
        val file = File(dir, "VHSVault.apk")
        
        val conn = (URL(BASE_URL + info.file).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10000
            readTimeout = 30000
        }

        // The hash is updated while streaming, so the file is never read back.
        val digest = MessageDigest.getInstance("SHA-256")
        try {
            conn.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE * 4)
                    var n: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (input.read(buffer).also { n = it } >= 0) {
                        digest.update(buffer, 0, n)
                        output.write(buffer, 0, n)
                    }
                }
            }
        } finally {
            conn.disconnect()
        }

        // Each byte becomes two lowercase hex digits, and the comparison ignores case.
        val sha256 = digest.digest().joinToString("") { String.format("%02x", it) }
        if (sha256.equals(info.sha256, ignoreCase = true)) {
            file
        } else {
            // A file whose hash does not match is deleted and null is returned.
            file.delete()
            null
        }
    }.getOrNull()

    fun install(ctx: Context, f: File) {
        // On API 26+ without permission this only opens settings and returns; install must be
        // called again afterwards.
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

        val registry: RootRegistry = FileProvider.c(ctx, ctx.packageName + ".updates")
        val canonicalPath: String
        try {
            canonicalPath = f.canonicalPath
        } catch (_: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $f")
        }

        // Pick the most specific configured root that contains the file
        var mostSpecific: Map.Entry<*, *>? = null
        // The longest containing root wins, so a file under nested roots maps to the inner root.
        for (root in registry.roots.entries) {
            val rootPath = (root.value as File).path
            if (RootRegistry.belongsToRoot(canonicalPath, rootPath) &&
                (mostSpecific == null || rootPath.length > (mostSpecific.value as File).path.length)
            ) {
                mostSpecific = root
            }
        }
        if (mostSpecific == null) {
            throw IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", canonicalPath))
        }

        val rootPath = (mostSpecific.value as File).path
        // Root "/a/cache" with file "/a/cache/update/VHSVault.apk" gives "update/VHSVault.apk". A
        // trailing slash needs one fewer character skipped.
        val relativePath = if (rootPath.endsWith("/")) {
            canonicalPath.substring(rootPath.length)
        } else {
            canonicalPath.substring(rootPath.length + 1)
        }
        // The root name is encoded completely, while the relative path keeps its "/" separators.
        val encodedPath = Uri.encode(mostSpecific.key as String) + "/" + Uri.encode(relativePath, "/")
        val uri = Uri.Builder().scheme("content").authority(registry.authority).encodedPath(encodedPath).build()

        // The read grant lets the installer open the content URI. NEW_TASK is set because ctx need
        // not be an Activity.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        ctx.startActivity(intent)
    }
}
