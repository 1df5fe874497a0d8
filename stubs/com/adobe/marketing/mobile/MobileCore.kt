// Stand-in for the Adobe Experience Platform SDK's MobileCore: keeps the application and records the dispatched events.
package com.adobe.marketing.mobile

import android.app.Application
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object MobileCore {
    /** True once setApplication was called. */
    @JvmField
    val a = AtomicBoolean(false)

    private var application: WeakReference<Application>? = null

    /** Every event dispatched so far, oldest first. */
    @JvmField
    val dispatchedEvents = CopyOnWriteArrayList<Event>()

    @JvmStatic
    fun setApplication(application: Application?) {
        if (application == null) {
            return
        }
        this.application = WeakReference(application)
        a.set(true)
    }

    @JvmStatic
    fun getApplication(): Application? = application?.get()

    @JvmStatic
    fun dispatchEvent(event: Event?) {
        if (event != null) {
            dispatchedEvents.add(event)
        }
    }
}
