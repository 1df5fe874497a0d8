/*
 * Requires a Unit argument, else the cast throws, then logs one profile-creation event; the
 * companion instance is shared.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker

class OtpResendEventLogger : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Unit
        ProfileCreationTracker.Companion.trackEvent("6cVySV")
        return Unit
    }

    companion object {
        val instance = OtpResendEventLogger()
    }
}
