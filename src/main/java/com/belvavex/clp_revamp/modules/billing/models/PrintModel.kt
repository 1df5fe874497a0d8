package com.belvavex.clp_revamp.modules.billing.models

import android.webkit.JavascriptInterface

/**
 * Print model for WebView print functionality
 */
class PrintModel(val billPrintModel: String) {
    /**
     * Without this annotation, WebView JavaScript cannot call this method.
     */
    @JavascriptInterface
    fun getPrintModel(): String {
        return billPrintModel
    }
}
