/*
 * A shared singleton callback that takes Unit; each call sends one fixed event code through
 * AnalyticsReporter.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

class AnalyticsLogLambda private constructor() : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsReporter.send("52U82V")
    }
    companion object {
        val instance = AnalyticsLogLambda()
    }
}
