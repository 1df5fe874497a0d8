/*
 * Network service discovery registration callback bound to one NsdRegistry key. A failed
 * registration, or one the system completed under a different service name, makes NsdRegistry
 * unregister this listener and drop the key. Unregistration callbacks do nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(private val serviceName: String, private val key: String) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(NsdServiceInfo: NsdServiceInfo) {
        // Android may rename the service to resolve a conflict; drop the registration if it did.
        val serviceName = NsdServiceInfo.serviceName
        if (this.serviceName != serviceName) {
            NsdRegistry.unregister(key)
        }
    }

    /**
     * Clearing the entry on failure keeps the registry from holding a listener that never
     * registered.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistry.unregister(key)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

    }
}
