/*
 * Runs ApiClient's shelf, search, detail, resolve and telemetry calls against the stub, which is
 * started before each test, under Robolectric so that telemetry has an application Context. Each
 * test reads the parsed results. Where a call should send nothing, the test compares the length of
 * the stub's request log before and after it. The expected titles, ids and counts are those of the
 * stub's canned answers.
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
class ApiClientTest {
    @Before fun stub() = Stub.start()

    @Test fun shelvesDropRepeatedItemsAndEmptyShelves() = runBlocking {
        val shelves = ApiClient.fetchShelves()
        assertEquals(listOf("NEW ARRIVALS", "MIDNIGHT HORROR", "TV BOX SETS"), shelves.map { it.title })
        // As the test name says, a repeated entry in the stub's shelf is expected to appear once,
        // so the first shelf holds exactly these three.
        assertEquals(listOf("Back to the Future", "Beetlejuice", "Predator"), shelves[0].items.map { it.title })
        assertEquals("series", shelves[2].items[0].type)
    }

    @Test fun searchFindsTitlesAndABlankQuerySendsNothing() = runBlocking {
        // The spaces around the query are expected not to stop it from matching.
        val results = ApiClient.searchTitles("  peaks ")
        assertEquals(listOf("tt0098936"), results.map { it.id })
        assertEquals(listOf("Drama", "Mystery"), results[0].genres)
        // The count is read before the blank search, so an equal count after it proves that
        // whitespace alone sent no request.
        val sent = Stub.log().getJSONArray("requests").length()
        assertEquals(emptyList<ShelfItem>(), ApiClient.searchTitles("   "))
        assertEquals(sent, Stub.log().getJSONArray("requests").length())
    }

    @Test fun seriesKeepsSeasonsWithEpisodesAndAMovieHasNone() = runBlocking {
        val series = ApiClient.fetchSeriesDetails("tt0098936")!!
        assertEquals(listOf(1, 2), series.seasons.map { it.season })
        assertEquals("Traces to Nowhere", series.seasons[0].episodes[1].title)
        assertEquals(2, series.seasons[0].episodes[1].episode)
        // A movie id and an unknown id both give null, so null covers both "not a series" and "not
        // found".
        assertNull(ApiClient.fetchSeriesDetails("tt0093773"))
        assertNull(ApiClient.fetchSeriesDetails("nope"))
    }

    @Test fun resolveGivesSourcesSubtitlesOrNull() = runBlocking {
        val two = ApiClient.resolveStream("tt0094721")!!
        assertEquals("https://vod.example/media/tape.mp4", two.url)
        // Only the file names, from the last slash on, are compared, and the primary url is also
        // the first entry of allSources.
        assertEquals(listOf("tape.mp4", "tape-b.mp4"), two.allSources.map { it.url.substringAfterLast('/') })
        assertEquals("en", two.subtitles.single().lang)
        val episode = ApiClient.resolveStream("tt0098936", "series", 2, 1)!!
        assertEquals("Twin Peaks S2E1", episode.title)
        val one = ApiClient.resolveStream("tt0093773")!!
        // With a single source, allSources still holds that source, equal to url and carrying its
        // type.
        assertEquals(listOf(one.url), one.allSources.map { it.url })
        assertEquals("mp4", one.allSources[0].type)
        // An id that cannot be resolved gives null, not an empty result.
        assertNull(ApiClient.resolveStream("tt0087800"))
    }

    @Test fun telemetryReachesTheServerUnderOneInstallId() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        ApiClient.sendTelemetry(ctx, "ping", "app_start")
        ApiClient.sendTelemetry(ctx, "watch", "Predator", 2, "VHS Vault Stub")
        val events = Stub.log().getJSONArray("events")
        // The log may hold older events, so this test's two events are the last two, read after
        // both sends.
        val start = events.getJSONObject(events.length() - 2)
        val watch = events.getJSONObject(events.length() - 1)
        assertEquals(listOf("ping", "app_start", "android-box", "0.8"),
            listOf(start.getString("event"), start.getString("title"), start.getString("p"), start.getString("v")))
        assertEquals(2, watch.getInt("minutes"))
        // Both events carry the same id, so the install id stays the same from one call to the
        // next.
        assertEquals(start.getString("id"), watch.getString("id"))
    }
}
