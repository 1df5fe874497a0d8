/*
 * Singleton action that ignores its Unit argument and logs two fixed event codes, in order.
 */
package app.profile.callbacks

import tracking.EventLogger

object NotificationResetAction : (Unit) -> Unit {
    val instance get() = this
    override fun invoke(p1: Unit) {
        EventLogger.logEvent("6D21SJ")
        EventLogger.logEvent("FFY4CW")
    }
}
