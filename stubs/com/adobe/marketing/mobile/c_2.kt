// Stand-in for the Adobe Experience Platform SDK's activity hook that collects launch info (shrunk to com.adobe.marketing.mobile.c_2).
package com.adobe.marketing.mobile

import android.app.Activity

object c_2 {
    /** Records the resumed activity's launch data (its intent's URI and extras) as an event. */
    @JvmStatic
    fun a(activity: Activity) {
        val intent = activity.intent ?: return
        val data = HashMap<String, Any?>()
        intent.dataString?.let { data["deeplink"] = it }
        intent.extras?.let { extras ->
            for (key in extras.keySet()) {
                @Suppress("DEPRECATION")
                data[key] = extras.get(key)?.toString()
            }
        }
        if (data.isEmpty()) {
            return
        }
        MobileCore.dispatchEvent(
            Event.Builder("Collect Launch Info", "com.adobe.eventType.generic.data", "com.adobe.eventSource.os")
                .setEventData(data)
                .build()
        )
    }
}
