/*
 * Routes WebView callbacks to one of three hosts picked by mode, casting owner to the type that
 * mode expects. Mode 0 serves a bill print screen: when the page finishes, it posts that screen's
 * print model to the page as a JSON web message. Mode 1 passes each URL the page tries to open to
 * owner's b through g, and after the page loads it sets e and calls b's j. Every other mode logs
 * the finished load and calls release on owner's b, and only mode 2 logs page errors in place of
 * the default handling. Nothing checks owner against mode, so a mismatched pair throws a
 * ClassCastException at the first callback.
 */
package app.billing.callbacks

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebMessage
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.adobe.marketing.mobile.assurance.I_2
import com.adobe.marketing.mobile.assurance.q_2
import com.belvavex.clp_revamp.modules.billing.models.BillPrintModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPrintBillScreen
import org.json.JSONObject
import logging.ExtensionLogger
import app.billing.callbacks.PrintModelJson as JsonSerializer

class BillWebViewClient(
    private val owner: Any,
    private val mode: Int
) : WebViewClient() {

    // region WebViewClient support
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true stops the WebView from loading the URL itself, so the URL reaches only g;
        // if b is null the URL is dropped and true is still returned.
        if (mode == 1) {
            (owner as q_2).b?.g(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * This overload does the same routing for the request-based callback, so both callback forms
     * behave alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (mode == 1) {
            val url = request.url.toString()
            (owner as q_2).b?.g(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
    // endregion

    // region Lifecycle
    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            0 -> {
                val screen = owner as BillingPrintBillScreen
                val tracking = screen.trackingService
                val data = JSONObject()
                // The tracking service gets a fresh BillPrintModel before the screen's current
                // model is serialized and sent.
                tracking.printModel = BillPrintModel()
                data.put("type", "htmlInit")
                // The model is serialized to a string by PrintModelJson and parsed again, so it
                // nests in the message as a JSON object rather than as a quoted string.
                data.put(
                    "data",
                    JSONObject(JsonSerializer().serialize(screen.printModel))
                )
                data.put("timestamp", System.currentTimeMillis())
                // The message goes to the WebView in the screen binding, not to the view argument,
                // with the wildcard target origin.
                screen.binding.webView.postWebMessage(WebMessage(data.toString()), Uri.parse("*"))
                return
            }

            1 -> {
                super.onPageFinished(view, url)
                val host = owner as q_2
                host.e = true
                host.b?.j()
                return
            }

            else -> {
                ExtensionLogger.debug(
                    "Assurance",
                    "AssuranceWebViewSocket",
                    "Socket web content finished loading."
                )
                (owner as I_2).b.release()
                return
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Mode 2 logs the error and skips super; every other mode keeps the default handling.
        if (mode == 2) {
            ExtensionLogger.error(
                "Assurance",
                "AssuranceWebViewSocket",
                "Socket encountered page error: %s",
                error
            )
            return
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Mode 0 cancels the load on a certificate error.
        if (mode == 0) {
            handler.cancel()
            return
        }
        super.onReceivedSslError(view, handler, error)
    }
    // endregion
}
