// Stand-in for Google Tag Manager's tag manager service client (com.google.android.gms.internal.gtm.zzgt).
package com.google.android.gms.internal.gtm

import android.os.RemoteException

class zzgt {
    /** The bound tag manager service. */
    interface Service {
        /** Resets the service's state for a preview container. */
        @Throws(RemoteException::class)
        fun h()

        /** Dispatches the pending hits. */
        @Throws(RemoteException::class)
        fun M()
    }

    lateinit var e: Service

    /** True once the service is bound. */
    fun a(): Boolean = this::e.isInitialized
}
