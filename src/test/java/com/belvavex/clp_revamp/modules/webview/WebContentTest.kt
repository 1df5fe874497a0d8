package com.belvavex.clp_revamp.modules.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 27: a Discover page (Power Connect) opens in the in-app webview, which fills {language}, {utype} and {token} of a page's address; a mailto: link goes out to a mail app. */
@RunWith(RobolectricTestRunner::class)
class WebContentTest {
    @Test
    fun pageGetsItsParametersAndMailGoesOut() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.discoverTab.performClick()
        run.await<DiscoverScreen>()
        run.until("the catalogue") { "Power Connect" in run.texts() }
        run.clickText("Power Connect")
        val page = run.await<ClpWebView>()
        val wv = webView(page.requireView())
        val url = shadowOf(wv).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.power-utility.example/en/residential/power-connect.html?token=") &&
            "&locale=en&utype=m&" in url && url.endsWith("inapp=true"))
        assertTrue(url, url.substringAfter("token=").substringBefore("&").length > 8)

        val mail = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:help@power-utility.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, mail))
        val out = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, out.action)
        assertEquals(Intent.ACTION_SEND, (out.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    private fun webView(v: View): WebView = v as? WebView
        ?: (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { i -> runCatching { webView(g.getChildAt(i)) }.getOrNull() } }
}
