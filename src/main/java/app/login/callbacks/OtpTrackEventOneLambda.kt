/*
 * Reports one fixed event through ProfileCreationTracker and ignores its Unit argument. The
 * companion holds a shared stateless instance.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker

/**
 * Reports the `RYMMDD` tracking event.
 */
class OtpTrackEventOneLambda : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ProfileCreationTracker.trackEvent("RYMMDD")
    }
    companion object {
        val instance: OtpTrackEventOneLambda = OtpTrackEventOneLambda()
    }
}
