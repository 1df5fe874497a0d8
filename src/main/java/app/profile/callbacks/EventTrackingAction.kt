/*
 * Shared stateless callback that expects a Unit input and logs one profile creation event with a
 * fixed id; INSTANCE is an alias for EVENT_ACTION.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker

class EventTrackingAction : Function1<Any?, Any?> {
    companion object {
        val EVENT_ACTION = EventTrackingAction()
        val INSTANCE get() = EVENT_ACTION
    }

    override fun invoke(data: Any?): Any? {
        data as Unit
        ProfileCreationTracker.trackEvent("KJMC7C")
        return Unit
    }
}
