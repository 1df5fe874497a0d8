// Stand-in for Google Analytics' service check (com.google.android.gms.internal.gtm.zzcq).
package com.google.android.gms.internal.gtm

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object zzcq {
    /** True when the app declares com.google.android.gms.analytics.AnalyticsService and it is enabled. */
    @JvmStatic
    fun a(context: Context): Boolean {
        return try {
            val info = context.packageManager.getServiceInfo(
                ComponentName(context, "com.google.android.gms.analytics.AnalyticsService"), 0
            )
            info.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
