/*
 * Shared stateless callback that ignores its Unit argument and sends one fixed analytics event
 * code per call.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

internal class ScreenExitTracker : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsReporter.send("7FRS67")
    }

    companion object {
        val instance = ScreenExitTracker()
    }
}
