package com.belvavex.clp_revamp.modules.velvivel.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.webview.ClpWebView
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 65: from Discover a user with two accounts picks one; EcoFun then opens in the app's web view
 * signed on with an SSO token issued for EcoFun, the Summer Saver Rebate with the account's number.
 */
@RunWith(RobolectricTestRunner::class)
class EcoFunSsoTest {
    @Test
    fun ecoFunOpensSignedOn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("EcoFun submeter")
        run.await<VelvivelEcoFunSelectAccountView>()
        run.tap("Confirm")
        val page = run.await<ClpWebView>()
        val tokens = run.server.store.data.o("ssoTokens")
        assertEquals(listOf("DISCOVER_ECO_FUN"), tokens.keys.map { tokens.o(it).s("to") })
        val url = page.requireArguments().getString("ARG_URL").orEmpty()
        val sso = String(java.util.Base64.getUrlDecoder().decode(url.substringAfter("sso=").substringBefore("&")))
        assertEquals(tokens.keys.single(), sso.substringBefore("|"))
    }

    @Test
    fun summerSaverRebateOpensForTheAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Summer saver rebate")
        run.await<VelvivelEcoFunSelectAccountView>()
        run.tap("Confirm")
        val page = run.await<ClpWebView>()
        val url = page.requireArguments().getString("ARG_URL").orEmpty()
        assertTrue(url, "ssr-landing-page?caNumber=300000000011&accessToken=" in url)
    }
}
