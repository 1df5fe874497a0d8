package melvenor

import android.os.Looper
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 67: the eco feed interactor (as Koin builds it) lists the magazine posts of the content service, expired ones left out. */
@RunWith(RobolectricTestRunner::class)
class MelveNorInteractorTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("clp.backend.url", server.url)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun magazineFeedListsCurrentPosts() {
        val interactor: MelveNorInteractor = GlobalContext.get().get()
        val items = interactor.fetchMelveNor("", MelveNorCategory2.Magazine).test()
        val end = System.currentTimeMillis() + 10_000
        while (items.valueCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val posts = items.values().single()
        assertEquals(listOf("Cool smarter this summer", "Standby power adds up", "Energy audit for shops"), posts.map { it.content })
        assertEquals(listOf(10, 5, 0), posts.map { it.ecoPoint })
    }
}
