/*
 * Drives the signed-in app from Discover's eShop entry to the browser intent it sends. It then
 * checks that the URL's token names an SSO token the backend stored for Velvivel.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import android.content.Intent
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.awaitOutside
import com.belvavex.clp_revamp.openFromDiscover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 66: Discover's eShop opens the shop in the browser carrying an SSO token for the account. */
@RunWith(RobolectricTestRunner::class)
class VelvivelEshopTest {
    @Test
    fun eshopOpensWithLoginToken() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("eShop")
        val opened = run.awaitOutside(Intent.ACTION_VIEW)
        val url = opened.data.toString()
        assertTrue(url, url.startsWith("https://www.home-shop.example/") && "token=" in url)
        // The token parameter is URL-safe Base64; its decoded text up to the first '|' is the key
        // under which the backend's ssoTokens hold the token's record.
        val token = String(java.util.Base64.getUrlDecoder().decode(url.substringAfter("token="))).substringBefore("|")
        assertEquals("Velvivel", run.server.store.data.o("ssoTokens").o(token).s("to"))
    }
}
