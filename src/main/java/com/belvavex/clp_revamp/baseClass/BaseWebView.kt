/*
 * A screen that hosts a WebView. onCreateView inflates the layout and builds the binding from a
 * WebView and a ProgressBar. onViewCreated then wires up a ProtocolWebViewClient that reports back
 * through this class's WebViewCallbacks, a chrome client taken from the root scope, JavaScript and
 * DOM storage settings, and two JavaScript interfaces. The callback methods do nothing here, so
 * subclasses override the ones they need.
 */
package com.belvavex.clp_revamp.baseClass

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.WebViewScreenBinding
import com.belvavex.clp_revamp.webview.AnalyticsWebInterfaceExt
import com.belvavex.clp_revamp.webview.BaseWebChromeClientExt
import app.rx.RxUtils
import app.rx.rootScope
import app.dorrinor.WebViewCallbacks
import app.webview.JsBridge
import app.webview.ProtocolWebViewClient

open class BaseWebView: BaseScreen(), WebViewCallbacks {

    /**
     * Set only by onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewScreenBinding

    protected val supportMultipleWindows: Boolean = true

    /**
     * Resolved on first use, which is in onViewCreated, and cast to BaseWebChromeClientExt, so a
     * differently typed binding fails with ClassCastException.
     */
    private val chromeClient by lazy { RxUtils.getContainer(this).rootScope.get(BaseWebChromeClientExt::class,
        null) as BaseWebChromeClientExt }

    /**
     * Final so every subclass gets the same binding; the inflated root must be a RelativeLayout or
     * the cast throws.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558915, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131365018
        val webView = ViewBindings.findChildViewById<WebView>(view, 2131365018)
        if (webView != null) {
            // Switched before each lookup so the exception names the first view that was not
            // found.
            missingId = 2131365021
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131365021)
            if (progressBar != null) {
                binding = WebViewScreenBinding(view as RelativeLayout, webView, progressBar)
                return binding.rootView as RelativeLayout
            }
        }
        // Reached only when a lookup returned null, leaving binding unset.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Relies on binding from onCreateView; the two interfaces are exposed to page JavaScript under
     * AnalyticsWebInterfaceExt.TAG and AndroidWebView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.contentView as WebView).webViewClient = ProtocolWebViewClient(this)
        (binding.contentView as WebView).webChromeClient = chromeClient

        (binding.contentView as WebView).settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            setSupportZoom(true)
            setSupportMultipleWindows(true)
        }

        (binding.contentView as WebView).addJavascriptInterface(
            AnalyticsWebInterfaceExt(requireContext()),
            AnalyticsWebInterfaceExt.TAG
        )

        (binding.contentView as WebView).addJavascriptInterface(JsBridge(requireContext(), router), "AndroidWebView")

        if (supportMultipleWindows) {
            (binding.contentView as WebView).settings.setSupportMultipleWindows(true)
        }
    }

    override fun onDetached() {

    }

    override fun onPageStarted() {

    }

    override fun onRequestIntercepted(request: WebResourceRequest) {

    }

    override fun onPageFinished() {

    }

    override fun shouldOverrideUrl(uri: Uri?): Boolean {
        return false
    }

    override fun onSslError(handler: SslErrorHandler?) {

    }

    override fun onReceivedError() {

    }
}
