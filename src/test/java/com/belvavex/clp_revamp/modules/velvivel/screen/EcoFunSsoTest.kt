package com.belvavex.clp_revamp.modules.velvivel.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.webview.ClpWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 65: EcoFun opens in the app's web view, signed on with an SSO token issued for EcoFun. */
@RunWith(RobolectricTestRunner::class)
class EcoFunSsoTest {
    @Test
    fun ecoFunOpensSignedOn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.VelvivelEcoFunSelectAccount())
        run.await<VelvivelEcoFunSelectAccountScreen>()
        run.click(R.id.printSelectRightIconButton)
        run.await<ClpWebView>()
        val tokens = run.server.store.data.o("ssoTokens")
        assertEquals(listOf("DISCOVER_ECO_FUN"), tokens.keys.map { tokens.o(it).s("to") })
    }
}
