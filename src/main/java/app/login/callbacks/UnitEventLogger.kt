/*
 * Casts its argument to Unit, records one profile-creation event and returns Unit through a shared
 * companion instance.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker

class UnitEventLogger : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Unit
        ProfileCreationTracker.Companion.trackEvent("LIYDUY")
        return Unit
    }

    companion object {
        val instance = UnitEventLogger()
    }
}
