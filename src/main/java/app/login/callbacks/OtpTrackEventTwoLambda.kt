/*
 * Reports one constant event through ProfileCreationTracker whenever it is invoked. The companion
 * keeps a shared instance, since the class holds no state.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker

/**
 * Reports the `IF7MF9` tracking event.
 */
class OtpTrackEventTwoLambda : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ProfileCreationTracker.trackEvent("IF7MF9")
    }
    companion object {
        val instance: OtpTrackEventTwoLambda = OtpTrackEventTwoLambda()
    }
}
