/*
 * Calls ClubManager.verifyAndSave directly with a device label, then checks the pair it returns, a
 * success flag and a message, together with what getMember reports afterwards. The local pass
 * codes are checked against the request log to show that no request was sent. Other codes go to
 * the stub, which refuses them unless replacedBy supplies a valid reply.
 */
package stream.backwhen.vhsvault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClubManagerTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Before fun stub() = Stub.start()

    @Test fun localCodesAnswerWithoutTheServer() = runBlocking {
        val sent = Stub.log().getJSONArray("requests").length()
        // Surrounding spaces and lower case still match the pass code. A second pass code gives
        // the same message, which carries the EASTER_EGG prefix.
        assertEquals(false to "EASTER_EGG:Get ya own, ya filthy animal!", ClubManager.verifyAndSave(ctx, " vv-free-pass ", "tv"))
        assertEquals(false to "EASTER_EGG:Get ya own, ya filthy animal!", ClubManager.verifyAndSave(ctx, "VV-BUZZ-PASS", "tv"))
        assertEquals(sent, Stub.log().getJSONArray("requests").length())
        assertNull(ClubManager.getMember(ctx))
    }

    @Test fun theRefusalComesBackAndNothingIsKept() = runBlocking {
        assertEquals(false to "CLUB SERVER OFFLINE: membership can't be verified here", ClubManager.verifyAndSave(ctx, "VV-1234", "tv"))
        assertNull(ClubManager.getMember(ctx))
    }

    @Test fun aValidAnswerKeepsTheMemberUntilCleared() = runBlocking {
        val reply = """{"valid":true,"memberNumber":1987,"name":"Marty","tier":"Gold","id":"VV-1987"}"""
        // replacedBy returns the value of its block, so the pair from the inner runBlocking comes
        // out as result.
        val result = Stub.replacedBy(mapOf("/api/club/verify" to reply)) { runBlocking { ClubManager.verifyAndSave(ctx, "vv-1987", "tv") } }
        assertEquals(true to "WELCOME BACK, MEMBER #1987!", result)
        val member = ClubManager.getMember(ctx)!!
        // badge and maxDevices are not in the reply, so ClubManager supplies them itself.
        assertEquals(listOf<Any>("VV-1987", "Marty", 1987, "Gold", "★ CLUB MEMBER", 5),
            listOf(member.id, member.name, member.memberNumber, member.tier, member.badge, member.maxDevices))
        ClubManager.clearMember(ctx)
        assertNull(ClubManager.getMember(ctx))
    }
}
