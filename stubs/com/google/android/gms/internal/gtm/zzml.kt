// Stand-in for Google Tag Manager's resource parsing exception (com.google.android.gms.internal.gtm.zzml).
package com.google.android.gms.internal.gtm

class zzml(message: String?) : Exception(message)
