/*
 * Holds one NamedTimer for referrer timing and one for lifecycle timing.
 */
package app.core

class LifecycleTimers {
    val referrerTimer = NamedTimer("ADBReferrerTimer")
    val lifecycleTimer = NamedTimer("ADBLifecycleTimer")

    companion object {
    }
}
