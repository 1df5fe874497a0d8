package app.alravo

import android.os.Looper
import api.ApiService
import app.token.TokenService
import backend.TestBackend
import backend.Obj
import backend.s
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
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

/** Jobs 57 and 58: the move-out summary's submit (as Koin builds its view model) books the move-out, or the home move. */
@RunWith(RobolectricTestRunner::class)
class MoveInSummaryViewModelTest {
    private val server = TestBackend.server

    private fun loggedInViewModel(): MoveInSummaryViewModel {
        val koin = GlobalContext.get()
        val login = koin.get<ApiService>().loginByPassword(Bodys.LoginByIdReqBody("taiman", "Passw0rd!", "")).blockingFirst()
        koin.get<TokenService>().accessToken = login.data?.accessToken
        return koin.get()
    }

    private fun submitAndAwait(viewModel: MoveInSummaryViewModel, model: MoveInRequestModel, booked: (Obj) -> Boolean): Obj {
        MoveInSummaryViewModel.MoveOutSubmitAction(viewModel)(MoveOutSummaryClickModule(model, "d MMM yyyy", "", "", CompositeDisposable()))
        val end = System.currentTimeMillis() + 10_000
        while (server.store.applications.none(booked) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return server.store.applications.single(booked)
    }

    @Before
    fun startApp() = TestBackend.startApp()

    /** The next test's MainApplication starts its own Koin (startKoin fails while one is running). */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun submitBooksTheMoveOut() {
        val viewModel = loggedInViewModel()
        val model = MoveInRequestModel().apply {
            ca = "300000000011"
            deactivationDate = (System.currentTimeMillis() + 7 * 86_400_000L).toString()
            refundType = viewModel.refundTypes[1]
        }
        assertEquals("Pending", submitAndAwait(viewModel, model) { it.s("kind") == "moveOut" && it.s("ca") == "300000000011" }.s("status"))
    }

    @Test
    fun homeMoveSubmitOpensTheNewPremise() {
        val viewModel = loggedInViewModel()
        val model = viewModel.userInfoService.moveInRequest.apply {
            ca = "300000000029"
            premiseNo = "P1002"
            moveFlowType = "MOVE_FLOW_HOME_MOVE"
            deactivationDate = (System.currentTimeMillis() + 7 * 86_400_000L).toString()
            refundType = viewModel.refundTypes[1]
        }
        assertEquals("P1002", submitAndAwait(viewModel, model) { it.s("kind") == "moveIn" }.s("premiseNo"))
    }
}
