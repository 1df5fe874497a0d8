/*
 * Sends one fixed analytics event each time it is invoked, usually through the shared companion
 * instance.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

class EventLogAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        AnalyticsReporter.send("G37LQJ")
    }

    companion object {
        val getInstance: EventLogAction = EventLogAction()
    }
}
