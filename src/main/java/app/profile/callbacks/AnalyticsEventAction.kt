/*
 * Singleton one-argument callback that ignores its argument and records two profile-creation
 * analytics events, always in this order.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker

object AnalyticsEventAction :
    kotlin.jvm.functions.Function1<Unit, kotlin.Unit> {
    val instance get() = this
    override fun invoke(p1: Unit) {
        ProfileCreationTracker.trackEvent("073NYB")
        ProfileCreationTracker.trackEvent("P3ZRDJ")
    }
}
