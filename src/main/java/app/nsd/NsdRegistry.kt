/*
 * Process-wide table of NSD registration listeners keyed by string. The unregister method looks up
 * the listener, asks the system NsdManager to drop it and then removes the entry.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import appcontext.AppContextHolder

object NsdRegistry {
    val registrations = HashMap<String, NsdManager.RegistrationListener>()

    fun unregister(key: String) {
        // An unknown key does nothing and never touches NsdManager.
        registrations[key]?.let { listener ->
            val manager = AppContextHolder.getContext().getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                manager.unregisterService(listener)
            } catch (e: IllegalArgumentException) {
                // the listener was not registered with the manager
            }
            // The entry is removed even when the manager rejected the listener, so the key does
            // not stay stuck.
            registrations.remove(key)
        }
    }
}
