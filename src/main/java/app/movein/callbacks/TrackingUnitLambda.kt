/*
 * Stateless callback that sends one fixed analytics event code per call; instance and INSTANCE
 * both return the same shared object.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter

internal class TrackingUnitLambda : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsReporter.send("0SEKLK")
    }

    companion object {
        val instance = TrackingUnitLambda()
        val INSTANCE get() = instance
    }
}
