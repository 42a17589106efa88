/*
 * Wraps a JSON-over-HTTP video API. Each public call is a suspend function that moves to
 * Dispatchers.IO and builds a query URL under BASE, URL-encoding ids and search text. Five of them
 * send a GET through fetchJson, which returns a parsed JSONObject or null. Each caller then maps
 * that JSON into app types, filling missing fields with defaults and dropping empty or duplicate
 * entries. sendTelemetry instead posts its own request, and it is the only place that keeps state:
 * an install id stored in SharedPreferences and reused on later calls.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Tiny HTTP client for the VOD API. Pure Android + org.json (no extra deps).
 */
object ApiClient {
    /**
     * Root for every endpoint; callers append a path such as /series, /shelves, /resolve, /search,
     * /prewarm or /ev.
     */
    private const val BASE = "https://vod.example/api/vod"

    /** Reads the whole stream as UTF-8 text. */
    private fun readText(stream: InputStream): String {
        // Collects raw bytes and decodes only once at the end, so a multi-byte UTF-8 character
        // split across two 8192-byte reads still decodes correctly.
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val read = stream.read(buffer)
            // read returns -1 at end of stream; zero-length reads just loop again.
            if (read < 0) break
            out.write(buffer, 0, read)
        }
        return out.toString("UTF-8")
    }

    /**
     * Blocking network call, so callers must be off the main thread; the public functions here
     * wrap it in Dispatchers.IO. A non-2xx status or any exception inside the try, including
     * malformed JSON, gives null, so callers cannot tell a network failure from a bad body.
     */
    internal fun fetchJson(urlStr: String, timeoutMs: Int = 12000): JSONObject? {
        val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
            connectTimeout = timeoutMs; readTimeout = timeoutMs
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "StreamClient-VHSVault/1.0 (Android TV)")
        }
        return try {
            // Reading responseCode performs the request; a 404, for example, is logged and yields
            // null without touching the body.
            val code = conn.responseCode
            if (code !in 200..299) { Log.e("VHSVault", "fetchJson HTTP $code for $urlStr"); null }
            else JSONObject(conn.inputStream.use { readText(it) })
        } catch (e: Exception) {
            Log.e("VHSVault", "fetchJson exception for $urlStr: ${e.message}", e)
            null
        } finally { conn.disconnect() }
    }

    /** Fetches full TV series details including all seasons and episodes. */
    suspend fun fetchSeriesDetails(id: String): SeriesDetails? = withContext(Dispatchers.IO) {
        // Encoding keeps characters such as spaces or & in the id from breaking the query string.
        val url = "$BASE/series?id=${URLEncoder.encode(id, "UTF-8")}"
        val j = fetchJson(url, 10000) ?: return@withContext null
        // With no seasons array the whole result is null rather than a series with zero seasons.
        val seasonsArr = j.optJSONArray("seasons") ?: return@withContext null
        val seasons = mutableListOf<Season>()
        for (i in 0 until seasonsArr.length()) {
            val sObj = seasonsArr.getJSONObject(i)
            // A season object without a number is treated as season 1.
            val seasonNum = sObj.optInt("season", 1)
            // A season lacking an episodes array is skipped entirely.
            val epsArr = sObj.optJSONArray("episodes") ?: continue
            val episodes = mutableListOf<Episode>()
            for (j in 0 until epsArr.length()) {
                val eObj = epsArr.getJSONObject(j)
                // Per-episode fallbacks use the array position: the first entry (j = 0) without
                // numbers becomes episode 1 titled "Episode 1", inheriting the enclosing season
                // number.
                episodes.add(Episode(
                    season = eObj.optInt("season", seasonNum),
                    episode = eObj.optInt("episode", j + 1),
                    title = eObj.optString("title", "Episode ${j + 1}"),
                    synopsis = eObj.optString("synopsis", ""),
                    thumbnail = eObj.optString("thumbnail", "")
                ))
            }
            // Seasons with no episodes are dropped, so a non-null result can still carry an empty
            // seasons list.
            if (episodes.isNotEmpty()) {
                seasons.add(Season(season = seasonNum, episodes = episodes))
            }
        }
        // Top-level id and title fall back to the requested id when the response omits them.
        SeriesDetails(
            id = j.optString("id", id),
            title = j.optString("title", id),
            poster = j.optString("poster", ""),
            logo = j.optString("logo", ""),
            synopsis = j.optString("synopsis", ""),
            seasons = seasons
        )
    }

    /** Ordered home shelves, with duplicate items removed. */
    suspend fun fetchShelves(): List<Shelf> = withContext(Dispatchers.IO) {
        // Any failure yields an empty list, which looks the same to callers as a server with no
        // shelves.
        val j = fetchJson("$BASE/shelves", 6000) ?: return@withContext emptyList()
        val arr = j.optJSONArray("shelves") ?: return@withContext emptyList()
        val out = mutableListOf<Shelf>()
        for (i in 0 until arr.length()) {
            val s = arr.getJSONObject(i)
            // Shelves without an items array are skipped.
            val items = s.optJSONArray("items") ?: continue
            val list = mutableListOf<ShelfItem>()
            for (k in 0 until items.length()) {
                val it = items.getJSONObject(k)
                list.add(ShelfItem(it.optString("id"), it.optString("title"),
                    it.optInt("year", 0), it.optString("type", "movie"), it.optString("poster"),
                    synopsis = it.optString("synopsis", ""), logo = it.optString("logo", "")))
            }
            // Keeps the first item for each id in original order, e.g. ids [a, b, a] become [a,
            // b]; duplicates are only removed within one shelf, not across shelves. Items lacking
            // an id all share the empty string and collapse to one.
            val uniqueList = list.distinctBy { it.id }
            // A shelf left empty after de-duplication is not added.
            if (uniqueList.isNotEmpty()) {
                out.add(Shelf(s.optString("id"), s.optString("title"), uniqueList))
            }
        }
        out
    }

    /** Pings the server to prewarm a stream; errors are ignored. */
    suspend fun prewarmStream(id: String, type: String = "movie", season: Int? = null, episode: Int? = null) = withContext(Dispatchers.IO) {
        try {
            var url = "$BASE/prewarm?id=${URLEncoder.encode(id, "UTF-8")}&type=$type"
            // Season and episode are sent only as a pair; passing just one of them sends neither.
            if (season != null && episode != null) {
                url += "&s=$season&e=$episode"
            }
            // The parsed response is discarded; only the request matters.
            fetchJson(url, 8000)
        } catch (e: Exception) {}
    }

    /** Resolves a playable direct URL plus subtitles and alternate sources. null = no stream. */
    suspend fun resolveStream(id: String, type: String = "movie", season: Int? = null, episode: Int? = null, forceFresh: Boolean = false): StreamResult? = withContext(Dispatchers.IO) {
        var url = "$BASE/resolve?id=${URLEncoder.encode(id, "UTF-8")}&type=$type"
        if (season != null && episode != null) {
            url += "&s=$season&e=$episode"
        }
        // forceFresh adds a flag to the query; otherwise the request is the same as a normal
        // resolve.
        if (forceFresh) { url += "&forceFresh=1" }
        Log.d("VHSVault", "resolveStream requesting: $url")
        val j = fetchJson(url, 15000)
        if (j == null) {
            Log.e("VHSVault", "resolveStream got null response for: $url")
            return@withContext null
        }
        val direct = j.optString("url", "")
        Log.d("VHSVault", "resolveStream url parsed: '$direct'")
        // An empty or missing url is treated the same as a failed request: null.
        if (direct.isEmpty()) return@withContext null
        val subs = mutableListOf<Subtitle>()
        val subsArr = j.optJSONArray("subtitles")
        if (subsArr != null) {
            for (k in 0 until subsArr.length()) {
                val s = subsArr.getJSONObject(k)
                // Subtitle entries with an empty url are skipped; language defaults to "en".
                s.optString("url", "").takeIf { it.isNotEmpty() }?.let {
                    subs.add(Subtitle(it, s.optString("lang", "en")))
                }
            }
        }
        // The server's format wins; otherwise the URL suffix decides, case-insensitively:
        // ".../index.M3U8" gives "hls", while ".../video.mp4" or any other ending gives "mp4".
        val format = j.optString("format", "")
            .ifEmpty { if (direct.endsWith(".m3u8", true) || direct.endsWith("hls", true)) "hls" else "mp4" }
        val allSrc = mutableListOf<StreamSource>()
        val allArr = j.optJSONArray("allSources")
        if (allArr != null) {
            for (m in 0 until allArr.length()) {
                val a = allArr.getJSONObject(m)
                // Alternate sources with an empty url are skipped; quality, type and server use
                // null as their fallback when absent.
                a.optString("url", "").takeIf { it.isNotEmpty() }?.let {
                    allSrc.add(StreamSource(it, a.optString("quality", null), a.optString("type", null), a.optString("server", null)))
                }
            }
        }
        // Guarantees allSources is never empty: with no alternates listed, the direct URL becomes
        // the only source, using the derived format.
        if (allSrc.isEmpty()) allSrc.add(StreamSource(direct, j.optString("quality", "1080p"), format))
        StreamResult(id = id, title = j.optString("title", id), url = direct,
            quality = j.optString("quality", "1080p"), provider = j.optString("provider", "VHS Vault Resolver"),
            format = format, allSources = allSrc, subtitles = subs)
    }

    /** Server-backed title search, shaped like the shelf items. */
    suspend fun searchTitles(query: String): List<ShelfItem> = withContext(Dispatchers.IO) {
        // Trimming first means a whitespace-only query returns immediately without a network
        // request.
        val q = query.trim()
        if (q.isEmpty()) return@withContext emptyList()
        val url = "$BASE/search?q=${URLEncoder.encode(q, "UTF-8")}"
        val j = fetchJson(url, 6000) ?: return@withContext emptyList()
        val arr = j.optJSONArray("results") ?: return@withContext emptyList()
        val out = mutableListOf<ShelfItem>()
        for (i in 0 until arr.length()) {
            val it = arr.getJSONObject(i)
            val genres = mutableListOf<String>()
            val garr = it.optJSONArray("genres")
            // Genres are read in array order; a missing genres array leaves the list empty.
            if (garr != null) for (gi in 0 until garr.length()) genres.add(garr.getString(gi))
            out.add(ShelfItem(it.optString("id"), it.optString("title"),
                it.optInt("year", 0), it.optString("type", "movie"), it.optString("poster"),
                genres = genres,
                synopsis = it.optString("synopsis", ""), logo = it.optString("logo", "")))
        }
        // Same first-wins de-duplication by id as the shelves.
        out.distinctBy { it.id }
    }

    /** Sends an anonymous usage event; failures are ignored. */
    suspend fun sendTelemetry(context: Context, event: String, title: String, minutes: Int = 0, provider: String = "") = withContext(Dispatchers.IO) {
        try {
            val prefs = context.getSharedPreferences("vhsvault", Context.MODE_PRIVATE)
            // The install id is generated once and persisted, so later events reuse it; apply()
            // writes asynchronously.
            val id = prefs.getString("install_id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("install_id", it).apply()
            }
            val payload = JSONObject()
                .put("id", id).put("event", event).put("title", title)
                .put("minutes", minutes).put("provider", provider)
                .put("p", "android-box").put("v", "0.8")
                .toString()
            // Telemetry bypasses fetchJson because it POSTs a JSON body, with shorter 4-second
            // timeouts.
            val conn = (URL("$BASE/ev").openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"; connectTimeout = 4000; readTimeout = 4000
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
            // toByteArray() encodes the payload as UTF-8, matching the JSON content type.
            conn.outputStream.use { it.write(payload.toByteArray()) }
            conn.responseCode  // the response is read but ignored
            conn.disconnect()
        } catch (_: Exception) { /* errors are ignored */ }
    }
}
