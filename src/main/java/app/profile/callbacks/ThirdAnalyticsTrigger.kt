/*
 * A stateless callback that ignores its input, records one fixed profile creation event, and
 * returns Unit.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker

object ThirdAnalyticsTrigger : (Any?) -> Any? {
    val instance get() = this
    override fun invoke(p1: Any?): Any? {
        ProfileCreationTracker.trackEvent("4HD6SY")
        return Unit
    }
}
