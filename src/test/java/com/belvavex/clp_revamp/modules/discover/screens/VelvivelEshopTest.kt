package com.belvavex.clp_revamp.modules.discover.screens

import android.content.Intent
import android.os.Looper
import app.account.link.DiscoverMenuViewModel
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 66: a signed-in user's e-shop link opens the shop in the browser carrying an SSO token for the account. */
@RunWith(RobolectricTestRunner::class)
class VelvivelEshopTest {
    @Test
    fun eshopOpensWithLoginToken() = AppRun.start(signedInAs = "taiman").use { run ->
        GlobalContext.get().get<DiscoverMenuViewModel>().openVelvivelEshop()
        val end = System.currentTimeMillis() + 10_000
        var opened: Intent? = null
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            opened = shadowOf(run.activity).peekNextStartedActivity()
        }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val url = opened.data.toString()
        assertTrue(url, url.startsWith("https://www.home-shop.example/") && "token=" in url)
        val token = String(java.util.Base64.getUrlDecoder().decode(url.substringAfter("token="))).substringBefore("|")
        assertEquals("Velvivel", run.server.store.data.o("ssoTokens").o(token).s("to"))
    }
}
