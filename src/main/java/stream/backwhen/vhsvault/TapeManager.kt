/*
 * Keeps a playback position and duration for each title or episode in a private SharedPreferences
 * file, plus a JSON array of recently watched entries in the same file. saveProgress writes or
 * clears the position and duration pair, then has updateRecentList rebuild the array with the
 * newest entry first. rewindTape clears a position and drops the matching entry, and
 * getRecentTapes turns the array back into ShelfItem objects. Both stores key on the same id,
 * season and episode, so a season without an episode is treated as the whole title.
 */
package stream.backwhen.vhsvault

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object TapeManager {

    private const val PREFS_NAME = "vhsvault_tape_deck"
    private const val KEY_RECENT = "recent_watched_tapes"

    /**
     * A per-episode key needs both season and episode: prefix "pos", id "abc", season 2, episode 5
     * gives "pos_abc_s2_e5", while season 2 with a null episode gives "pos_abc".
     */
    private fun buildKey(prefix: String, id: String, season: Int?, episode: Int?): String {
        return if (season != null && episode != null) {
            "${prefix}_${id}_s${season}_e${episode}"
        } else {
            "${prefix}_${id}"
        }
    }

    fun saveProgress(ctx: Context, item: ShelfItem, season: Int? = null, episode: Int? = null, episodeTitle: String = "", ms: Long, durMs: Long) {
        // The early return also leaves the recent list untouched.
        if (ms < 10000) return // Don't save if under 10 seconds

        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val posKey = buildKey("pos", item.id, season, episode)
        val durKey = buildKey("dur", item.id, season, episode)

        // With durMs 3,600,000 any ms of 3,555,000 or more counts as finished; a durMs of zero or
        // below never does.
        val isFinished = durMs > 0 && ms >= (durMs - 45000) // 45s buffer

        if (isFinished) {
            // Removing both keys makes getProgress and getDuration fall back to 0 for a finished
            // play.
            prefs.edit().remove(posKey).remove(durKey).apply()
        } else {
            prefs.edit().putLong(posKey, ms).putLong(durKey, durMs).apply()
        }

        // Runs in both branches: an unfinished play moves to the front of the list, and a finished
        // one is dropped from it.
        updateRecentList(prefs, item, season, episode, episodeTitle, ms, durMs, isFinished)
    }

    /**
     * Returns 0 when nothing is stored, which covers finished plays and positions that were never
     * saved.
     */
    fun getProgress(ctx: Context, id: String, season: Int? = null, episode: Int? = null): Long {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getLong(buildKey("pos", id, season, episode), 0L)
    }

    fun getDuration(ctx: Context, id: String, season: Int? = null, episode: Int? = null): Long {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getLong(buildKey("dur", id, season, episode), 0L)
    }

    fun rewindTape(ctx: Context, id: String, season: Int? = null, episode: Int? = null) {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val posKey = buildKey("pos", id, season, episode)
        // Only the position is removed; the stored duration stays.
        prefs.edit().remove(posKey).apply()

        val arrStr = prefs.getString(KEY_RECENT, null) ?: return
        try {
            val arr = JSONArray(arrStr)
            val newArr = JSONArray()
            // Built in the same id:season:episode form that updateRecentList stores as
            // compositeId, so the match lines up.
            val targetKey = if (season != null && episode != null) "$id:$season:$episode" else id
            
            for (i in 0 until arr.length()) {
                val entry = arr.getJSONObject(i)
                // Entries that lack compositeId are compared by their id.
                val existingKey = entry.optString("compositeId", entry.optString("id"))
                if (existingKey != targetKey) {
                    newArr.put(entry)
                }
            }
            // If the stored text cannot be parsed, the catch leaves the list as it was.
            prefs.edit().putString(KEY_RECENT, newArr.toString()).apply()
        } catch (_: Exception) {}
    }

    private fun updateRecentList(prefs: android.content.SharedPreferences, item: ShelfItem, season: Int?, episode: Int?, episodeTitle: String, ms: Long, durMs: Long, isFinished: Boolean) {
        try {
            // Defaults to an empty array, so the first save starts a new list.
            val arrStr = prefs.getString(KEY_RECENT, "[]")
            val arr = JSONArray(arrStr)
            val newArr = JSONArray()

            val compositeId = if (season != null && episode != null) {
                "${item.id}:$season:$episode"
            } else {
                item.id
            }

            // Only an unfinished entry goes first, so index 0 is always the latest unfinished
            // save.
            if (!isFinished) {
                val entry = JSONObject().apply {
                    put("id", item.id) // Base ID without season/episode
                    put("compositeId", compositeId) // Specific episode ID
                    // The season and episode suffix is added only when an episode title was given.
                    put("title", if (episodeTitle.isNotEmpty()) "${item.title} (S${season}E${episode})" else item.title)
                    put("episodeTitle", episodeTitle)
                    put("year", item.year)
                    put("type", item.type)
                    put("poster", item.poster)
                    put("logo", item.logo)
                    put("synopsis", item.synopsis)
                    // Missing values are stored as -1; getRecentTapes reads any value of 0 or
                    // below back as null.
                    put("season", season ?: -1)
                    put("episode", episode ?: -1)
                    put("posMs", ms)
                    put("durMs", durMs)
                    put("updatedAt", System.currentTimeMillis())
                }
                newArr.put(entry)
            }

            // Add existing items excluding duplicates (by compositeId) and keep max 12
            var count = if (!isFinished) 1 else 0
            // count starts at 1 when the new entry was added, so one new entry plus 11 older ones
            // makes 12; a finished save keeps up to 12 older ones.
            for (i in 0 until arr.length()) {
                val entry = arr.getJSONObject(i)
                val existingCompId = entry.optString("compositeId", entry.optString("id"))
                
                // An older entry with the same compositeId is skipped, so watching again moves the
                // item to the front rather than adding a copy.
                if (existingCompId != compositeId) {
                    newArr.put(entry)
                    count++
                    if (count >= 12) break
                }
            }

            prefs.edit().putString(KEY_RECENT, newArr.toString()).apply()
        } catch (_: Exception) {}
    }

    fun getRecentTapes(ctx: Context): List<ShelfItem> {
        val arrStr = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_RECENT, null) ?: return emptyList()
        val list = mutableListOf<ShelfItem>()
        // A malformed entry stops the loop, and the entries parsed before it are still returned.
        try {
            val arr = JSONArray(arrStr)
            for (i in 0 until arr.length()) {
                val entry = arr.getJSONObject(i)
                val s = if (entry.has("season") && entry.getInt("season") > 0) entry.getInt("season") else null
                val e = if (entry.has("episode") && entry.getInt("episode") > 0) entry.getInt("episode") else null
                list.add(ShelfItem(
                    id = entry.optString("id", ""),
                    title = entry.optString("title", ""),
                    year = entry.optInt("year", 0),
                    type = entry.optString("type", "movie"),
                    poster = entry.optString("poster", ""),
                    synopsis = entry.optString("synopsis", ""),
                    logo = entry.optString("logo", ""),
                    season = s,
                    episode = e,
                    episodeTitle = entry.optString("episodeTitle", "")
                ))
            }
        } catch (_: Exception) {}
        return list
    }

    /**
     * For example, 3,725,000 ms gives 3725 s and "1:02:05", and 65,000 ms gives "1:05"; Locale.US
     * keeps the digit format the same on every device.
     */
    fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
