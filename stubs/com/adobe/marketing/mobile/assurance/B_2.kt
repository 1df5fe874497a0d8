// Stand-in for the Adobe Assurance SDK's session (shrunk to com.adobe.marketing.mobile.assurance.B_2): no socket, it records what is sent.
package com.adobe.marketing.mobile.assurance

import java.util.concurrent.CopyOnWriteArrayList

/** m keeps the last connection URL, k the session's status listener, outbound the events queued. */
class B_2 {
    class ConnectionStore {
        @JvmField
        var url: String? = null

        /** The stored connection URL. */
        fun a(): String? = url
    }

    class StatusHolder {
        /** The status listener; V_2 when the session UI is up. */
        @JvmField
        var e: Any? = null
    }

    @JvmField
    val m = ConnectionStore()

    @JvmField
    val k = StatusHolder()

    val outbound = CopyOnWriteArrayList<i_2>()

    var token: String? = null
        private set

    /** Queues an event for the session. */
    fun d(event: i_2) {
        outbound.add(event)
    }

    /** Connects with the given token. */
    fun b(token: String) {
        this.token = token
    }
}
