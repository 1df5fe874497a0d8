package app.dorrinor

import android.net.Uri
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest

/**
 * What a web view screen is told about its page (ProtocolWebViewClient reports to it).
 */
interface WebViewCallbacks {
    fun onDetached()

    fun onPageStarted()

    fun onRequestIntercepted(request: WebResourceRequest)

    fun onPageFinished()

    fun shouldOverrideUrl(uri: Uri?): Boolean

    fun onSslError(handler: SslErrorHandler?)

    fun onReceivedError()

    // The names ProtocolWebViewClient reports under.
    fun onInterceptRequest(request: WebResourceRequest) = onRequestIntercepted(request)

    fun shouldOverrideUrlLoading(uri: Uri?): Boolean = shouldOverrideUrl(uri)

    fun onReceivedSslError(handler: SslErrorHandler) = onSslError(handler)

    /** An HTTP error status for the page or one of its resources; ignored unless overridden. */
    fun onReceivedHttpError() {}
}
