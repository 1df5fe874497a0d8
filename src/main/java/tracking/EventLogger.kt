package tracking

import analytics.event.ProfileCreationTracker

/** The profile-creation events logged by id (ProfileCreationTracker). */
object EventLogger {
    fun logEvent(eventId: String) = ProfileCreationTracker.trackEvent(eventId)
}
