// Stand-in for the Adobe Assurance SDK's current activity provider (shrunk to com.adobe.marketing.mobile.assurance.w_2).
package com.adobe.marketing.mobile.assurance

import android.app.Activity
import java.lang.ref.WeakReference

class w_2 {
    private var current: WeakReference<Activity>? = null

    fun set(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    /** The current activity, if any. */
    fun a(): Activity? = current?.get()
}
