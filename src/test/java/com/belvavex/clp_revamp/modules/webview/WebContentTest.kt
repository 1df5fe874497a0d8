package com.belvavex.clp_revamp.modules.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.awaitOutside
import com.belvavex.clp_revamp.openFromDiscover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 27: Discover's last section's Support opens the help page in the in-app webview, which fills {language}
 * of the page's address; a mailto: link the page follows goes out to a mail app.
 */
@RunWith(RobolectricTestRunner::class)
class WebContentTest {
    @Test
    fun supportPageOpensAndMailGoesOut() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Support", near = "Help")
        val page = run.await<ClpWebView>()
        val wv = webView(page.requireView())
        assertEquals("https://www.power-utility.example/en/help-support.html?inapp=true", shadowOf(wv).lastLoadedUrl)

        // the page's mail link, as the web view hands it to the app
        val mail = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:help@power-utility.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, mail))
        val out = run.awaitOutside(Intent.ACTION_CHOOSER)
        assertEquals(Intent.ACTION_CHOOSER, out.action)
        val send = out.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("help@power-utility.example"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
    }

    private fun webView(v: View): WebView = v as? WebView
        ?: (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { i -> runCatching { webView(g.getChildAt(i)) }.getOrNull() } }
}
