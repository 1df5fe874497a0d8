// Stand-in for the Adobe Assurance SDK's session status listener (shrunk to com.adobe.marketing.mobile.assurance.V_2).
package com.adobe.marketing.mobile.assurance

class V_2 {
    var disconnected = false
        private set

    /** The session could not (re)connect. */
    fun d() {
        disconnected = true
    }
}
