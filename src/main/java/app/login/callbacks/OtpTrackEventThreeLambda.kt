/*
 * Sends a single fixed ProfileCreationTracker event and ignores its Unit argument. The companion
 * exposes one reusable stateless instance.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker

/**
 * Reports the `gcXPsS` tracking event.
 */
class OtpTrackEventThreeLambda : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ProfileCreationTracker.trackEvent("gcXPsS")
    }
    companion object {
        val instance: OtpTrackEventThreeLambda = OtpTrackEventThreeLambda()
    }
}
