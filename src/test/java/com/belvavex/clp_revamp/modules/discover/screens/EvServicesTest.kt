package com.belvavex.clp_revamp.modules.discover.screens

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.token.TokenService
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.awaitOutside
import com.belvavex.clp_revamp.modules.webview.ClpWebView
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/**
 * Job 28: Discover's EV supply application opens in the browser; its EV tariff opens the EV page in the app's
 * webview with the session token encrypted by the backend.
 */
@RunWith(RobolectricTestRunner::class)
class EvServicesTest {
    @Test
    fun evPagesOpenWithEncryptedToken() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("EV move in")
        val opened = run.awaitOutside(Intent.ACTION_VIEW)
        assertTrue(opened.dataString, opened.dataString!!.startsWith("https://www.power-utility.example/services/en/ev/ev-move-in-redirect?t="))

        run.tap("EV tariff")
        val page = run.await<ClpWebView>()
        val url = shadowOf(webView(page.requireView())).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.power-utility.example/services/en/ev/ev-change-tariff-redirect?t="))
        // the backend's encryption of the app's Base64 JSON carrying the access token
        val sent = String(Base64.getDecoder().decode(Base64.getUrlDecoder().decode(url.substringAfter("?t=").substringBefore("&"))))
        assertTrue(sent, GlobalContext.get().get<TokenService>().accessToken!! in sent)
    }

    private fun webView(v: View): WebView = v as? WebView
        ?: (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { i -> runCatching { webView(g.getChildAt(i)) }.getOrNull() } }
}
