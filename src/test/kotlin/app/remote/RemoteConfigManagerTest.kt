/*
 * Checks that RemoteConfigManager falls back to the rating config stored in its MMKV store under
 * "good" when the server cannot be reached. A refused connection makes fetchGood return the stored
 * string, and getGoodFromCache returns the same string.
 */
package app.remote

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun withTheServerUnreachableTheLastStoredRatingConfigIsUsed() = runBlocking {
        // Set before the manager is built; as a system property it stays set for the rest of the
        // JVM.
        System.setProperty("remote.baseUrl", "http://127.0.0.1:9/") // nothing listens there
        val manager = RemoteConfigManager()
        val good = """{"data":{"default":{"open":"true"}}}"""
        manager.mmkv.encode("good", good)
        assertEquals(good, manager.fetchGood("pkg"))
        assertEquals(good, manager.getGoodFromCache())
    }
}
