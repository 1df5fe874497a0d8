// Stand-in for the Adobe Assurance SDK's web view socket (shrunk to com.adobe.marketing.mobile.assurance.I_2).
package com.adobe.marketing.mobile.assurance

import android.webkit.WebView
import java.util.concurrent.Semaphore

/** b is released when the socket page has loaded, c when a script has run; e is the socket's web view. */
class I_2 {
    @JvmField
    val b = Semaphore(0)

    @JvmField
    val c = Semaphore(1)

    @JvmField
    var e: WebView? = null
}
