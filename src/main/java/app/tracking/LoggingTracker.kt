/*
 * EventTracker that writes each event or screen name, and then its parameters, as two separate log
 * lines. Nothing is written unless DebugConfig.logEnabled is set.
 */
package app.tracking

import config.DebugConfig
import app.log.Logger2

class LoggingTracker : EventTracker {
    override fun trackEvent(eventName: String, eventParams: Map<*, *>?) {
        val message = "Tracker Log event name: $eventName"
        if (DebugConfig.logEnabled) {
            Logger2.log(message)
        }
        // A null parameter map is logged as "no params". Otherwise the map's toString output is
        // used, which is built even when logging is off.
        val parameters = eventParams?.toString() ?: "no params"

        val message2 = "Tracker Log event parameters: $parameters"
        if (DebugConfig.logEnabled) {
            Logger2.log(message2)
        }
    }

    override fun trackScreen(screenName: String, eventParams: Map<*, *>?) {
        val message = "Tracker Log screen name: $screenName"
        if (DebugConfig.logEnabled) {
            Logger2.log(message)
        }
        // Same null handling as trackEvent, applied to screen parameters.
        val parameters = eventParams?.toString() ?: "no params"
        val message2 = "Tracker Log screen parameters: $parameters"
        if (DebugConfig.logEnabled) {
            Logger2.log(message2)
        }
    }
}
