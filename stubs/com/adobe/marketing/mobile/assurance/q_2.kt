// Stand-in for the Adobe Assurance SDK's connection dialog presenter (shrunk to com.adobe.marketing.mobile.assurance.q_2).
package com.adobe.marketing.mobile.assurance

import android.app.Activity
import java.lang.ref.WeakReference

/** b hears the dialog's page (g a URL it opens, j the page loaded); e is set once the page has loaded. */
class q_2 {
    interface PageListener {
        fun g(url: String)

        fun j()
    }

    @JvmField
    var b: PageListener? = null

    @JvmField
    var e: Boolean = false

    var activity: WeakReference<Activity>? = null
        private set

    /** Shows the dialog over the activity. */
    fun c(activity: Activity?) {
        this.activity = activity?.let { WeakReference(it) }
    }
}
