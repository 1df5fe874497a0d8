package movein

import android.os.Looper
import backend.TestBackend
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 54, address step: the move-in view model (as Koin builds it) searches the backend's buildings. */
@RunWith(RobolectricTestRunner::class)
class MoveInViewModelTest {
    private val server = TestBackend.server

    @Before
    fun startApp() = TestBackend.startApp()

    /** The next test's MainApplication starts its own Koin (startKoin fails while one is running). */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun addressSearchListsMatchingBuildings() {
        val viewModel: MoveInViewModel = GlobalContext.get().get()
        val results = viewModel.output.addressResults.test()
        viewModel.updateAddressV2(Bodys.AddressReqBodyV2(1, "", "sunny", 10, 1, "residential"), CompositeDisposable())
        val end = System.currentTimeMillis() + 10_000
        while (results.valueCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("SUNNY GARDEN BLOCK 1, 8 SUNNY ROAD, SHA TIN", results.values().single().first().engPremisesAddress)
    }
}
