/*
 * Stops the activity indicator only while firstLoad is set; the notification's contents are not
 * read.
 */
package app.consumption

import io.reactivex.Notification

class ReloadIfFlaggedLambda(
    private val model: ConsumptionHistoryViewModel
) : (Notification<*>) -> Unit {
    override fun invoke(view: Notification<*>) {
        if (model.firstLoad) {
            model.activityIndicator.stop()
        }
    }
}
