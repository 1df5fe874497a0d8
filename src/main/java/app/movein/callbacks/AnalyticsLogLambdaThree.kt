/*
 * A shared singleton callback that takes Unit; every invocation sends one fixed event code through
 * AnalyticsReporter.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

class AnalyticsLogLambdaThree private constructor() : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsReporter.send("4OZCQ3")
    }
    companion object {
        val instance = AnalyticsLogLambdaThree()
    }
}
