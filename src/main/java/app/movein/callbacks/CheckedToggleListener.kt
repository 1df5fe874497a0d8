/*
 * Reports toggle changes to analytics, with the constructor's kind choosing the path so one class
 * can serve several toggles.
 */
package app.movein.callbacks

import android.widget.CompoundButton
import app.analytics.events.LoginIdPasswordEvent
import analytics.event.EventType
import app.analytics.AnalyticsReporter.Companion as EventReporter
import analytics.event.Tracking

// Shared checked-change listener; kind selects which toggle is being reported.
class CheckedToggleListener(val kind: Int) :
        CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 report only turning on; unchecking sends nothing.
                if (isChecked) {
                    EventReporter.sendEvent("RZ1BQR")
                }
            }
            1 -> {
                if (isChecked) {
                    EventReporter.sendEvent("LULCVA")
                }
            }
            else -> {
                // Every other kind, such as 2 or -1, logs on both check and uncheck, passing
                // isChecked as the event value.
                Tracking.track(
                        LoginIdPasswordEvent(
                                "toggle_stay_logged_in",
                                "cYytGf",
                                "Stay logged in",
                                EventType.CHECKBOX,
                                isChecked
                        )
                )
            }
        }
    }
}

/**
 * Private alias for the reporter companion's send, visible only in this file.
 */
private fun EventReporter.sendEvent(eventName: String) = send(eventName)
