// Stand-in for the Adobe Experience Platform SDK's SignalExtension.
package com.adobe.marketing.mobile.signal.internal

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import java.util.concurrent.CopyOnWriteArrayList

/** b is the queue of signal hits (postbacks) waiting to be sent. */
class SignalExtension(api: ExtensionApi) : Extension(api) {
    class HitQueue {
        /** The queued hits, oldest first. */
        @JvmField
        val hits = CopyOnWriteArrayList<Any?>()

        /** Queues a hit. */
        fun e(hit: Any?): Boolean = hits.add(hit)
    }

    @JvmField
    val b = HitQueue()

    override fun c(): String = "com.adobe.module.signal"

    override fun a(): String = "Signal"
}
