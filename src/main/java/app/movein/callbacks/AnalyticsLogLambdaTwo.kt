/*
 * A shared singleton callback that takes Unit; every invocation sends one fixed event code through
 * AnalyticsReporter.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

class AnalyticsLogLambdaTwo private constructor() : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsReporter.send("5C00RI")
    }
    companion object {
        val instance = AnalyticsLogLambdaTwo()
    }
}
