/*
 * Sends one fixed analytics event per call, ignoring its Unit argument.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import kotlin.jvm.internal.Lambda

object TrackingLambda : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        AnalyticsReporter.send("UX75T2")
    }
}
