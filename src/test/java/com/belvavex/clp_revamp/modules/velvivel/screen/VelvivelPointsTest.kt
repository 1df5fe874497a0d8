package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Looper
import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import backend.TestBackend
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.services.api.Bodys
import melvenor.MelveNorInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 64: a linked account's Velvivel points come from the points status and balance services (as Koin builds the interactor). */
@RunWith(RobolectricTestRunner::class)
class VelvivelPointsTest {
    @Before
    fun startApp() = TestBackend.startApp()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun linkedAccountShowsItsBalance() {
        val koin = GlobalContext.get()
        val login = koin.get<ApiService>().loginByPassword(Bodys.LoginByIdReqBody("taiman", "Passw0rd!", "")).blockingFirst()
        koin.get<TokenService>().accessToken = login.data?.accessToken
        val status = koin.get<MelveNorInteractor>().fetchVelvivelPointStatus("300000000011").test()
        val end = System.currentTimeMillis() + 10_000
        while (status.valueCount() == 0 && status.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        status.assertNoErrors()
        val linked = status.values().single() as VelvivelPointStatus.Linked
        assertEquals(1280, linked.velvivelPoint)
        assertEquals("taiman.chan@mail.example", linked.email)
        assertSame(linked, koin.get<UserInfoService2>().velvivelPointStatus)
    }
}
