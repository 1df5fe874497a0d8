/*
 * Forwards WebView page events to a WebViewCallbacks object. Load start, finish, HTTP errors and
 * general errors call super first and then notify the callbacks. SSL errors and URL overrides are
 * decided entirely by the callbacks.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dorrinor.WebViewCallbacks

class ProtocolWebViewClient(val protocol: WebViewCallbacks) : WebViewClient(){
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        protocol.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        protocol.onPageFinished()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        protocol.onReceivedHttpError()
    }

     override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        protocol.onReceivedError()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        // super is not called, so whether the load proceeds or is cancelled depends entirely on
        // what the callbacks do with handler.
        protocol.onReceivedSslError(handler)
    }

    /**
     * WebView calls this off the main thread, so onInterceptRequest runs there too.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.let {
            protocol.onInterceptRequest(it)
        }
        // The callbacks only observe the request. Returning super's result lets the WebView load
        // the resource normally.
        return super.shouldInterceptRequest(view, request)
    }
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A true result stops the WebView from loading the URL itself, and a false result lets it
        // load the URL. A null request passes a null url to the callbacks.
        return protocol.shouldOverrideUrlLoading(request?.url)
    }
}
