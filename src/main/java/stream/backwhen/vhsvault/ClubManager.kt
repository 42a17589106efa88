/*
 * Verifies a club member ID against a remote endpoint and keeps the confirmed member record in
 * private shared preferences. verifyAndSave normalizes the ID, answers a few fixed IDs locally,
 * then fetches JSON on the IO dispatcher and returns a success flag with a message. It writes
 * member fields only when the server marks the ID valid. getMember rebuilds a ClubMember from
 * those preferences, and clearMember wipes them. Messages prefixed EASTER_EGG: mark joke replies
 * rather than errors.
 */
package stream.backwhen.vhsvault

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

object ClubManager {
    private const val PREFS_NAME = "VHSVault_Club"
    private const val KEY_MEMBER_ID = "member_id"
    private const val KEY_MEMBER_TIER = "member_tier"
    private const val KEY_MEMBER_BADGE = "member_badge"
    private const val KEY_MEMBER_NAME = "member_name"
    private const val KEY_MEMBER_NUM = "member_num"

    suspend fun verifyAndSave(context: Context, id: String, device: String): Pair<Boolean, String> {
        // Trimming and uppercasing make " vv-free-pass " match the fixed IDs below and send one
        // canonical form to the server.
        val cleanId = id.trim().uppercase()

        // These IDs are answered locally without asking the server
        when (cleanId) {
            "VV-FREE-PASS", "VV-FILTHY-ANML", "VV-BUZZ-PASS" ->
                return Pair(false, "EASTER_EGG:Get ya own, ya filthy animal!")
        }

        // Both query values are form-encoded as UTF-8, so spaces or ampersands in the ID or device
        // cannot break the query string.
        val url = "https://club-api.example/api/club/verify?id=" + URLEncoder.encode(cleanId, "UTF-8") +
            "&device=" + URLEncoder.encode(device, "UTF-8")
        return withContext(Dispatchers.IO) {
            val json = ApiClient.fetchJson(url)
                ?: return@withContext Pair(false, "Could not reach verification server")

            // Server flags easter-egg replies
            if (json.optBoolean("easterEgg", false)) {
                val msg = json.optString("quote", "Get ya own, ya filthy animal!")
                return@withContext Pair(false, "EASTER_EGG:$msg")
            }

            val valid = json.optBoolean("valid", false)
            if (!valid) {
                val msg = json.optString("error", "Member ID not found. Check code or visit club-site.example/club")
                return@withContext Pair(false, msg)
            }

            // Missing fields fall back to defaults, and the server's id replaces the typed one
            // when present.
            val memberNum = json.optInt("memberNumber", 1001)
            val memberName = json.optString("name", "Retro Member")
            val tier = json.optString("tier", "Club")
            val badge = json.optString("badge", "★ CLUB MEMBER")
            val serverId = json.optString("id", cleanId)

            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().apply {
                putString(KEY_MEMBER_ID, serverId)
                putString(KEY_MEMBER_TIER, tier)
                putString(KEY_MEMBER_BADGE, badge)
                putString(KEY_MEMBER_NAME, memberName)
                putInt(KEY_MEMBER_NUM, memberNum)
                apply()
            }

            Pair(true, "WELCOME BACK, MEMBER #$memberNum!")
        }
    }

    fun getMember(ctx: Context): ClubMember? {
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A stored member ID marks a saved membership; without it null is returned even if other
        // keys exist.
        val id = prefs.getString(KEY_MEMBER_ID, null) ?: return null

        // maxDevices is not stored and is always 5 here.
        return ClubMember(
            id = id,
            tier = prefs.getString(KEY_MEMBER_TIER, "Club") ?: "Club",
            badge = prefs.getString(KEY_MEMBER_BADGE, "★ CLUB MEMBER") ?: "★ CLUB MEMBER",
            name = prefs.getString(KEY_MEMBER_NAME, "Retro Member") ?: "Retro Member",
            memberNumber = prefs.getInt(KEY_MEMBER_NUM, 1001),
            maxDevices = 5
        )
    }

    fun clearMember(ctx: Context) {
        // Clears every key in the club preferences file.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().clear().apply()
    }
}
