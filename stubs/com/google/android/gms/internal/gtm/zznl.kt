// Stand-in for Google Tag Manager's "service unavailable" (HTTP 503) exception (com.google.android.gms.internal.gtm.zznl).
package com.google.android.gms.internal.gtm

import java.io.IOException

class zznl(message: String?) : IOException(message)
