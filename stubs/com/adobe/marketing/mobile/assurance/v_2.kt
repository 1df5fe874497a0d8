// Stand-in for the Adobe Assurance SDK's log forwarder (shrunk to com.adobe.marketing.mobile.assurance.v_2).
package com.adobe.marketing.mobile.assurance

import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/** a is true while forwarding runs, b while it should keep running; c holds the session (B_2). */
class v_2(session: B_2?) {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Boolean = false

    @JvmField
    val c = AtomicReference<Any?>(session)

    companion object {
        /** The header line of a logcat entry in long format, e.g. "[ 01-02 03:04:05.678  123:  456 D/Tag ]". */
        @JvmField
        val d: Pattern = Pattern.compile("^\\[\\s*\\d+-\\d+\\s+\\d+:\\d+:\\d+\\.\\d+\\s+\\d+:\\s*\\d+\\s+[VDIWEAF]/.*]$")
    }
}
