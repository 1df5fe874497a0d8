package indicator

import app.subscriptions.ProgressOverlay

/** Shows the screen's progress overlay for work that releases it when done (HideIndicatorAction). */
object ActivityIndicatorUtils {
    fun acquire(indicator: ProgressOverlay) = indicator.acquire()
}
